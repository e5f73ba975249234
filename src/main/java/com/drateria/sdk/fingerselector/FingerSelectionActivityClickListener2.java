/*
 * Handles Cancel by closing the selection screen without changing the capture configuration.
 */
package com.drateria.sdk.fingerselector;

import android.app.Activity;
import android.view.View;

public class FingerSelectionActivityClickListener2 implements View.OnClickListener {

    public final FingerSelectionActivity activity;


    /**
     * Keeps only the activity. A click cancels the selection.
     */
    public FingerSelectionActivityClickListener2(FingerSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_CANCELED tells the caller that no selection was confirmed.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
