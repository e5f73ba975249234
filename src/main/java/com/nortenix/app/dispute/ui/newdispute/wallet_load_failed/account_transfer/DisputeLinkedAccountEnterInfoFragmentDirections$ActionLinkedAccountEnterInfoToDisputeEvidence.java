/*
 * Describes one navigation action: it carries a non-null UIDisputeType and reports a fixed action
 * resource id. The constructor stores the value in a map under "disputeType". getArguments copies
 * it into a new Bundle as a Parcelable or Serializable, depending on which interface UIDisputeType
 * implements. equals, hashCode and toString combine the stored value with the action id.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence implements NavDirections {
    /**
     * Filled only by the constructor, which either stores a non-null "disputeType" or throws, so a
     * constructed instance always holds that key.
     */
    public final HashMap arguments;

    public DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence(UIDisputeType disputeType, DisputeLinkedAccountEnterInfoFragmentDirectionsMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The map is assigned before this check, but a null value throws, so no instance with an
        // empty map is ever returned.
        if (disputeType != null) {
            hashMap.put("disputeType", disputeType);
            return;
        }
        throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The guard only skips the write when the key is absent; it never is after a successful
        // constructor call.
        if (this.arguments.containsKey("disputeType")) {
            UIDisputeType disputeType = (UIDisputeType) this.arguments.get("disputeType");
            // Parcelable is tried first; the null case also goes here because Class.cast accepts
            // null, so the key would still be written with a null value.
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
                bundle.putParcelable("disputeType", (Parcelable) Parcelable.class.cast(disputeType));
            } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                bundle.putSerializable("disputeType", (Serializable) Serializable.class.cast(disputeType));
            } else {
                throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The same id is folded into hashCode and printed by toString.
        return R.id.actionLinkedAccountEnterInfo_to_disputeEvidence;
    }

    @SuppressWarnings("unchecked")
    public UIDisputeType getDisputeType() {
        return (UIDisputeType) this.arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence action = (DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence) obj;
        // Both must hold the key or both must lack it before the values are compared.
        if (this.arguments.containsKey("disputeType") != action.arguments.containsKey("disputeType")) {
            return false;
        }
        if (getDisputeType() != null) {
            return getDisputeType().equals(action.getDisputeType());
        }
        return action.getDisputeType() == null;
    }

    @Override
    public int hashCode() {
        // With no value this gives (31 + 0) * 31 + id = 961 + id; two actions with equal values
        // therefore hash alike.
        return (31 + (getDisputeType() != null ? getDisputeType().hashCode() : 0)) * 31 + R.id.actionLinkedAccountEnterInfo_to_disputeEvidence;
    }

    @Override
    public String toString() {
        return "ActionLinkedAccountEnterInfoToDisputeEvidence(actionId=" + R.id.actionLinkedAccountEnterInfo_to_disputeEvidence + "){disputeType=" + getDisputeType() + "}";
    }
}
