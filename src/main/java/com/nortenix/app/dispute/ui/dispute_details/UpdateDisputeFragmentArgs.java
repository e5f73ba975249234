/*
 * Rebuilds the update-dispute screen's arguments from a Bundle, keeping the dispute type in a map
 * under the same looked-up key that the directions class uses. fromBundle is the only path shown
 * here that fills the map. equals, hashCode and toString compare and print the map alone.
 */
package com.nortenix.app.dispute.ui.dispute_details;

import strings.StringLookup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class UpdateDisputeFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry, the dispute type under the looked-up key.
     */
    public final HashMap arguments;

    /**
     * The dispute type is required: a bundle without it, or with it null, is refused.
     */
    public static UpdateDisputeFragmentArgs fromBundle(Bundle bundle) {
        UpdateDisputeFragmentArgs args = new UpdateDisputeFragmentArgs();
        // The Bundle needs this class's loader set before reading, so that it can rebuild a
        // UIDisputeType from its parcel.
        bundle.setClassLoader(UpdateDisputeFragmentArgs.class.getClassLoader());
        UIDisputeType disputeType = (UIDisputeType) bundle.get(StringLookup.get("26"));
        if (disputeType == null) {
            throw new IllegalArgumentException(StringLookup.get("27"));
        }
        // A dispute type stored here has already been checked as non-null.
        args.arguments.put(StringLookup.get("26"), disputeType);
        return args;
    }

    /**
     * A fresh instance has an empty map, so getDisputeType on it returns null until the map is
     * filled.
     */
    public UpdateDisputeFragmentArgs() {
        this.arguments = new HashMap();
    }

    public UIDisputeType getDisputeType() {
        return (UIDisputeType) this.arguments.get(StringLookup.get("26"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Compares the argument maps only; two args objects holding equal dispute types are equal.
        return this.arguments.equals(((UpdateDisputeFragmentArgs) obj).arguments);
    }

    @Override
    public int hashCode() {
        return this.arguments.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateDisputeFragmentArgs{" + this.arguments + "}";
    }
}
