/*
 * Describes one navigation action from dispute details to the update-dispute screen, carrying a
 * single required argument, the dispute type. The constructor stores that argument in a map and
 * refuses null. getArguments copies the map entry into a Bundle for the navigation component.
 * equals, hashCode and toString combine the map with the fixed action id.
 */
package com.nortenix.app.dispute.ui.dispute_details;

import strings.StringLookup;

import android.os.Bundle;

import com.nortenix.app.R;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

/**
 * The class name itself contains a dollar sign, so any reference to it must spell the name out in
 * full.
 */
public class DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment implements NavDirections {
    /**
     * A raw HashMap whose one entry, when present, maps the looked-up key string to a
     * UIDisputeType.
     */
    public final HashMap arguments;


    /**
     * The same resource id is returned for every instance, so two actions differ only in their
     * arguments.
     */
    @Override
    public int getActionId() {
        return R.id.action_disputeDetailsFragment_to_updateDisputeFragment;
    }

    /**
     * A null disputeType throws IllegalArgumentException before anything is stored, so every
     * constructed instance holds a dispute type.
     */
    public DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment(UIDisputeType disputeType, DisputeDetailsFragmentDirectionsMarker accessMarker) {
        this.arguments = new HashMap();
        if (disputeType != null) {
            this.arguments.put(StringLookup.get("26"), disputeType);
            return;
        }
        throw new IllegalArgumentException(StringLookup.get("27"));
    }

    /**
     * Each call builds a new Bundle. The value is stored as a Parcelable under the same key used
     * for the map.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey(StringLookup.get("26"))) {
            bundle.putParcelable(StringLookup.get("26"), (android.os.Parcelable) this.arguments.get(StringLookup.get("26")));
        }
        return bundle;
    }

    public UIDisputeType getDisputeType() {
        return (UIDisputeType) this.arguments.get(StringLookup.get("26"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment that = (DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment) object;
        // Two directions are equal when their argument maps are equal, which means their dispute
        // types are equal by UIDisputeType.equals.
        return this.arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier over the map hash, plus the action id, which keeps it
        // consistent with equals.
        return 31 * this.arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
        return "ActionDisputeDetailsFragmentToUpdateDisputeFragment(actionId=" + getActionId() + "){" + this.arguments + "}";
    }
}
