package com.drateria.sdk.fingerselector;

import android.app.Activity;
import android.view.View;

public class FingerSelectionActivityClickListener2 implements View.OnClickListener {

    public final FingerSelectionActivity this$0;


    /**
     * Keeps only the activity. A click cancels the selection.
     */
    public FingerSelectionActivityClickListener2(FingerSelectionActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this$0.setResult(Activity.RESULT_CANCELED);
        this$0.finish();
    }
}
