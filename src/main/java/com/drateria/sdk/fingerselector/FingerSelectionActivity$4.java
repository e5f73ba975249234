package com.drateria.sdk.fingerselector;

import android.view.View;

public class FingerSelectionActivity$4 implements View.OnClickListener {

    public final FingerSelectionActivity this$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Keeps only the activity. The click handling itself is native.
     */
    public FingerSelectionActivity$4(FingerSelectionActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onClick(View v);
}
