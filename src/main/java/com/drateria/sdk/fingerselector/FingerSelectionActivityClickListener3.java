package com.drateria.sdk.fingerselector;

import android.view.View;

public class FingerSelectionActivityClickListener3 implements View.OnClickListener {

    public final FingerSelectionActivity activity;


    /**
     * Keeps only the activity. A click switches hands.
     */
    public FingerSelectionActivityClickListener3(FingerSelectionActivity activity) {
        this.activity = activity;
    }

    /** Switches to the other hand and mirrors the pictures. */
    @Override
    public void onClick(View v) {
        FingerSelectionActivity.setCapturesRightHand(activity, !FingerSelectionActivity.capturesRightHand(activity));
        FingerSelectionActivity.mirrorImages(activity,
                (FingerSelectionFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
