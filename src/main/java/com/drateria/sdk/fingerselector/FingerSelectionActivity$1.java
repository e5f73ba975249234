package com.drateria.sdk.fingerselector;

import android.view.View;

public class FingerSelectionActivity$1 implements View.OnClickListener {

    public final FingerSelectionActivity this$0;
    public final FingerSelectionFragment val$fingerFragment;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Holds the activity and fragment so the native click handler can reach both.
     */
    public FingerSelectionActivity$1(FingerSelectionActivity activity, FingerSelectionFragment fingerFragment) {
        this.this$0 = activity;
        this.val$fingerFragment = fingerFragment;
    }

    @Override
    public native void onClick(View v);
}
