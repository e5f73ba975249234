package com.drateria.sdk.fingerselector;

import android.app.Activity;
import android.view.View;

import com.drateria.sdk.fourf.ExportConfig;

import java.util.List;

public class FingerSelectionActivityClickListener1 implements View.OnClickListener {

    public final FingerSelectionActivity activity;
    public final FingerSelectionFragment fingerFragment;


    /**
     * Holds the activity and fragment so the click handler can reach both.
     */
    public FingerSelectionActivityClickListener1(FingerSelectionActivity activity, FingerSelectionFragment fingerFragment) {
        this.activity = activity;
        this.fingerFragment = fingerFragment;
    }

    /** Next: the selected fingers are the ones to capture. */
    @Override
    public void onClick(View v) {
        ExportConfig.setFingersToCapture((List<ExportConfig.FingerID>) FingerSelectionActivity.selectedFingers(activity));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
