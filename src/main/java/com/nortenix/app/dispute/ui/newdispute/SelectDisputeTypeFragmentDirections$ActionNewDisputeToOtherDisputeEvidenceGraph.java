package com.nortenix.app.dispute.ui.newdispute;

import strings.StringLookup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph implements NavDirections {
    public final HashMap arguments = new HashMap();

    // The native methods below are implemented in this library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * A null dispute type is refused before anything is stored, so a built action always holds
     * one. The marker argument is neither read nor kept, and may be null.
     */
    public SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph(UIDisputeType disputeType, SelectDisputeTypeFragmentDirectionsMarker marker) {
        if (disputeType == null) {
            throw new IllegalArgumentException(StringLookup.get("27"));
        } else {
            this.arguments.put(StringLookup.get("26"), disputeType);
        }
    }

    @Override
    public native Bundle getArguments();

    @Override
    public native int getActionId();

    public native UIDisputeType getDisputeType();

    @Override
    public native boolean equals(Object object);

    @Override
    public native int hashCode();

    @Override
    public native String toString();
}
