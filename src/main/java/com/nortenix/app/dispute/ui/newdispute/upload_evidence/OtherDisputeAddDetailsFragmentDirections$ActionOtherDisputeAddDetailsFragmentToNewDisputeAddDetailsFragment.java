/*
 * Represents one navigation action, identified by its action id, with the required disputeType
 * value it passes on to the target destination. The constructor refuses null and puts the value
 * into the arguments map. getArguments copies the value into a fresh Bundle, using putParcelable
 * or putSerializable depending on what UIDisputeType implements. The marker parameter is not read
 * and only forms part of the constructor signature. equals, hashCode and toString all read the
 * map, and hashCode and toString also include the action id.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment implements NavDirections {
    /**
     * Argument values by name. The map is public and mutable, so its contents can change after the
     * constructor's null check.
     */
    public final HashMap arguments = new HashMap();

    public OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment(UIDisputeType disputeType, OtherDisputeAddDetailsFragmentDirectionsMarker marker) {
        // Refusing null keeps a freshly built action from carrying no dispute type.
        if (disputeType == null) {
            throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("disputeType", disputeType);

    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // Each call builds a new Bundle, so changes made to the map afterwards do not reach
        // earlier Bundles.
        Bundle __result = new Bundle();
        // An action whose key was removed from the map yields an empty Bundle rather than an
        // error.
        if (arguments.containsKey("disputeType")) {
            UIDisputeType disputeType = (UIDisputeType) arguments.get("disputeType");
            // Parcelable takes priority. A null value also goes this way, where Class.cast lets
            // null through and the Bundle stores null.
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
                __result.putParcelable("disputeType", (Parcelable) Parcelable.class.cast(disputeType));
            } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                // Reached only for a non-null value when UIDisputeType is Serializable but not
                // Parcelable.
                __result.putSerializable("disputeType", (Serializable) Serializable.class.cast(disputeType));
            } else {
                // This depends on the type alone, so for a given UIDisputeType it fails for every
                // value or for none.
                throw new UnsupportedOperationException(GeneratedOutlineSupport.appendClassNameAndSuffix(UIDisputeType.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_otherDisputeAddDetailsFragment_to_newDisputeAddDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public UIDisputeType getDisputeType() {
        return (UIDisputeType) arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment.class != object.getClass()) {
            return false;
        }
        OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment that = (OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment) object;
        // Key presence is checked before the values, so a null entry and an absent entry are not
        // equal.
        if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
            return false;
        }
        if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The argument's hash, or 0 for null, is handed to the helper together with this action's
        // id, so both shape the result.
        return GeneratedOutlineSupport.sumTimesPlus(getDisputeType() != null ? getDisputeType().hashCode() : 0, 31, 31,
                R.id.action_otherDisputeAddDetailsFragment_to_newDisputeAddDetailsFragment);
    }

    @Override
    public String toString() {
        // Shows the action id ahead of the argument, so log output tells this action apart from
        // others carrying the same dispute type.
        return GeneratedOutlineSupport.builderWithNumber("ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment(actionId=",
                R.id.action_otherDisputeAddDetailsFragment_to_newDisputeAddDetailsFragment, "){disputeType=")
                .append(getDisputeType()).append("}").toString();
    }
}
