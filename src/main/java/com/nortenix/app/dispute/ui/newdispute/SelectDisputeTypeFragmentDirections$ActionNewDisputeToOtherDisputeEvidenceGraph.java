/*
 * Describes the move from the dispute-type screen into the other-dispute evidence graph, carrying
 * the chosen UIDisputeType as its single argument. SelectDisputeTypeFragmentItemClickListener
 * builds it for any dispute-type string it does not match, a missing one included. The type is
 * held in the arguments map under StringLookup.get("26") and copied into a Bundle by getArguments.
 * equals, hashCode and toString are derived from that map and the action id.
 */
package com.nortenix.app.dispute.ui.newdispute;

import strings.StringLookup;

import android.os.Bundle;

import com.nortenix.app.R;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph implements NavDirections {
    /**
     * Values keyed by argument name. Both equality and hashing depend on this map's contents.
     */
    public final HashMap arguments = new HashMap();


    public SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph(UIDisputeType disputeType, SelectDisputeTypeFragmentDirectionsMarker marker) {
        // A null type is refused up front, so the map always receives a real UIDisputeType from
        // this constructor.
        if (disputeType == null) {
            throw new IllegalArgumentException(StringLookup.get("27"));
        } else {
            this.arguments.put(StringLookup.get("26"), disputeType);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey(StringLookup.get("26"))) {
            // The key is only absent if the public map was changed after construction, in which
            // case the Bundle comes back empty.
            bundle.putParcelable(StringLookup.get("26"), (android.os.Parcelable) this.arguments.get(StringLookup.get("26")));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_newDispute_to_otherDisputeEvidenceGraph;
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
        SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph that = (SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph) object;
        return this.arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
        // The map's hash is weighted by 31 before the action id is added, e.g. a map hash of 3 and
        // an id of 10 give 103.
        return 31 * this.arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
        // Prints the action id followed by the map, which brings its own braces inside the outer
        // ones.
        return "ActionNewDisputeToOtherDisputeEvidenceGraph(actionId=" + getActionId() + "){" + this.arguments + "}";
    }
}
