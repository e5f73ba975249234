package com.nortenix.app.dispute.ui.dispute_details;

import strings.StringLookup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment implements NavDirections {
    public final HashMap arguments;

    static {
        // Must run before any native method of this class is called, or the call fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    @Override
    public native int getActionId();

    public DisputeDetailsFragmentDirections$ActionDisputeDetailsFragmentToUpdateDisputeFragment(UIDisputeType disputeType, DisputeDetailsFragmentDirections$1 accessMarker) {
        this.arguments = new HashMap();
        // A null dispute type is rejected with IllegalArgumentException, so a constructed action
        // always holds this argument.
        if (disputeType != null) {
            this.arguments.put(StringLookup.get("26"), disputeType);
            return;
        }
        throw new IllegalArgumentException(StringLookup.get("27"));
    }

    @Override
    public native Bundle getArguments();

    public native UIDisputeType getDisputeType();

    @Override
    public native boolean equals(Object obj);

    @Override
    public native int hashCode();

    @Override
    public native String toString();
}
