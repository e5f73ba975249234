package com.drateria.sdk.fingerselector;

import android.view.View;

public class FingerSelectionActivityClickListener3 implements View.OnClickListener {

    public final FingerSelectionActivity this$0;


    /**
     * Keeps only the activity. A click switches hands.
     */
    public FingerSelectionActivityClickListener3(FingerSelectionActivity activity) {
        this.this$0 = activity;
    }

    /** Switches to the other hand and mirrors the pictures. */
    @Override
    public void onClick(View v) {
        FingerSelectionActivity.access$100(this$0, !FingerSelectionActivity.access$000(this$0));
        FingerSelectionActivity.access$200(this$0,
                (FingerSelectionFragment) this$0.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
