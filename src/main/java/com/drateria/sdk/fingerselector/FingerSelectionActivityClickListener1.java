package com.drateria.sdk.fingerselector;

import android.app.Activity;
import android.view.View;

import com.drateria.sdk.fourf.ExportConfig;

import java.util.List;

public class FingerSelectionActivityClickListener1 implements View.OnClickListener {

    public final FingerSelectionActivity this$0;
    public final FingerSelectionFragment val$fingerFragment;


    /**
     * Holds the activity and fragment so the click handler can reach both.
     */
    public FingerSelectionActivityClickListener1(FingerSelectionActivity activity, FingerSelectionFragment fingerFragment) {
        this.this$0 = activity;
        this.val$fingerFragment = fingerFragment;
    }

    /** Next: the selected fingers are the ones to capture. */
    @Override
    public void onClick(View v) {
        ExportConfig.setFingersToCapture((List<ExportConfig.FingerID>) FingerSelectionActivity.access$1300(this$0));
        this$0.setResult(Activity.RESULT_OK);
        this$0.finish();
    }
}
