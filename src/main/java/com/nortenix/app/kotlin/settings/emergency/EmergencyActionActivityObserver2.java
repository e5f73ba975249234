/*
 * Pairs a Result fixed at construction with each newly emitted value, so the activity's
 * nested-cards handler sees both the earlier result and the latest one.
 */
package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

public final class EmergencyActionActivityObserver2 implements Observer {
    public final EmergencyActionActivity activity;
    public final Result result;

    public EmergencyActionActivityObserver2(EmergencyActionActivity emergencyActionActivity, Result result) {
        this.activity = emergencyActionActivity;
        this.result = result;
    }

    @Override
    public final void onChanged(Object value) {
        // Argument order matters: the captured result goes before the emitted one, and a
        // non-Result emission fails the cast.
        EmergencyActionActivity.onCardsNestedResult(activity, result, (Result) value);
    }
}
