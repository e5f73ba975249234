package com.nortenix.app.dispute.ui.dispute_details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class UpdateDisputeFragmentArgs implements NavArgs {
    public final HashMap arguments;

    static {
        // Loaded during class initialization, so the native fromBundle, getter and Object
        // overrides resolve without a separate load step by callers.
        System.loadLibrary("dilates");
    }

    public static native UpdateDisputeFragmentArgs fromBundle(Bundle bundle);

    public UpdateDisputeFragmentArgs() {
        this.arguments = new HashMap();
    }

    public native UIDisputeType getDisputeType();

    @Override
    public native boolean equals(Object obj);

    @Override
    public native int hashCode();

    @Override
    public native String toString();
}
