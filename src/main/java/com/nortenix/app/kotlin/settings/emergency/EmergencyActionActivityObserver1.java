/*
 * Passes each value the observed source emits on to EmergencyActionActivity.onCardsResult,
 * together with the activity kept at construction.
 */
package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class EmergencyActionActivityObserver1 implements Observer {
    public final EmergencyActionActivity activity;

    public EmergencyActionActivityObserver1(EmergencyActionActivity emergencyActionActivity) {
        this.activity = emergencyActionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        // Casting null succeeds, so a null emission reaches the handler as null; any value that is
        // not a Result throws ClassCastException here.
        EmergencyActionActivity.onCardsResult(activity, (Result) value);
    }
}
