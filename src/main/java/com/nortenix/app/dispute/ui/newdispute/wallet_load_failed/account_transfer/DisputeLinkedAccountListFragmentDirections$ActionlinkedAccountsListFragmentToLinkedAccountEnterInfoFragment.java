/*
 * Describes a navigation action that carries a non-null UIDisputeType and a fixed action resource
 * id. The constructor stores the value under "disputeType". getArguments writes it into a new
 * Bundle as a Parcelable, or as a Serializable when UIDisputeType only implements Serializable,
 * and throws if it implements neither. equals, hashCode and toString all combine the stored value
 * with the action id.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment implements NavDirections {
    /**
     * Set only in the constructor; every instance that constructs successfully holds a non-null
     * "disputeType" entry.
     */
    public final HashMap arguments;

    public DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment(UIDisputeType disputeType, DisputeLinkedAccountListFragmentDirectionsMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The map field is already assigned, but a null argument throws here instead of leaving
        // that field without the key.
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
        // Always true after construction; the check only omits the Bundle entry when the key is
        // missing.
        if (this.arguments.containsKey("disputeType")) {
            UIDisputeType disputeType = (UIDisputeType) this.arguments.get("disputeType");
            // Parcelable takes priority; a null value also takes this path since Class.cast passes
            // null through, so the key is written with null.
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
        // This id also feeds hashCode and appears in toString, so any two instances share it.
        return R.id.actionlinkedAccountsListFragment_to_LinkedAccountEnterInfoFragment;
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
        DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment action = (DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment) obj;
        // Both sides must agree on whether the key exists before their values are compared.
        if (this.arguments.containsKey("disputeType") != action.arguments.containsKey("disputeType")) {
            return false;
        }
        // With a non-null value, equality defers to UIDisputeType.equals; otherwise the other side
        // must also report null.
        if (getDisputeType() != null) {
            return getDisputeType().equals(action.getDisputeType());
        }
        return action.getDisputeType() == null;
    }

    @Override
    public int hashCode() {
        // For a null value: (31 + 0) * 31 + id = 961 + id; a non-null value adds 31 times its
        // hash.
        return (31 + (getDisputeType() != null ? getDisputeType().hashCode() : 0)) * 31 + R.id.actionlinkedAccountsListFragment_to_LinkedAccountEnterInfoFragment;
    }

    @Override
    public String toString() {
        return "ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment(actionId=" + R.id.actionlinkedAccountsListFragment_to_LinkedAccountEnterInfoFragment + "){disputeType=" + getDisputeType() + "}";
    }
}
