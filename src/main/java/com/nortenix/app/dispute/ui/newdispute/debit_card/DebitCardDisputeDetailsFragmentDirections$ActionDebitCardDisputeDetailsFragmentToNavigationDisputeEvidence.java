/*
 * Describes the move from the debit-card dispute details screen to the dispute-evidence screen,
 * carrying the UIDisputeType under the plain key "disputeType". The constructor rejects a null
 * type and stores it in the arguments map. getArguments writes the type into a Bundle as a
 * Parcelable when UIDisputeType implements Parcelable, or as a Serializable otherwise, and throws
 * when it is neither. equals and hashCode use only the type and the fixed action id, and
 * getDisputeType reads the type back from the map.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence implements NavDirections {
    /**
     * Filled only under "disputeType", the key DebitCardDisputeDetailsFragmentArgs.fromBundle
     * falls back to when StringLookup.get("26") is absent.
     */
    public final HashMap arguments = new HashMap();

    public DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence(UIDisputeType disputeType, DebitCardDisputeDetailsDirectionsMarker debitCardDispute) {
        // Null is refused up front, so after construction the map holds a non-null type.
        if (disputeType == null) {
            throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("disputeType", disputeType);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("disputeType")) {
            UIDisputeType disputeType = (UIDisputeType)this.arguments.get("disputeType");
            // The Parcelable test is fixed per build. A null value also takes this branch, since
            // Parcelable.class.cast accepts null.
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
                bundle.putParcelable("disputeType", (Parcelable)Parcelable.class.cast(disputeType));
            } else {
                // Reached only when UIDisputeType is not Parcelable and the value is non-null. A
                // type that is neither Parcelable nor Serializable cannot go into the Bundle, so
                // this throws UnsupportedOperationException.
                if (!Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                    throw new UnsupportedOperationException(GeneratedOutlineSupport.appendClassNameAndSuffix(UIDisputeType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                // Serializable.class.cast checks the runtime object, so a value that is not
                // Serializable fails here with ClassCastException.
                bundle.putSerializable("disputeType", (Serializable)Serializable.class.cast(disputeType));
            }
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_debitCardDisputeDetailsFragment_to_navigation_disputeEvidence;
    }

    public UIDisputeType getDisputeType() {
        return (UIDisputeType)this.arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence.class == object.getClass()) {
            DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence that = (DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence)object;
            // A missing type and a stored type compare unequal; otherwise the types are compared
            // with equals, null-safely.
            if (this.arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
                return false;
            } else if (this.getDisputeType() != null) {
                return this.getDisputeType().equals(that.getDisputeType());
            } else {
                return that.getDisputeType() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is built from the type's hashCode, 0 for null, together with the action id.
        // Actions that equals treats as equal therefore get the same hash.
        return GeneratedOutlineSupport.sumTimesPlus(this.getDisputeType() != null ? this.getDisputeType().hashCode() : 0, 31, 31,
                R.id.action_debitCardDisputeDetailsFragment_to_navigation_disputeEvidence);
    }

    @Override
    public String toString() {
        // The text is made from the fixed action id and the current type.
        return GeneratedOutlineSupport.builderWithNumber("ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence(actionId=",
                R.id.action_debitCardDisputeDetailsFragment_to_navigation_disputeEvidence, "){disputeType=")
                .append(this.getDisputeType()).append("}").toString();
    }
}
