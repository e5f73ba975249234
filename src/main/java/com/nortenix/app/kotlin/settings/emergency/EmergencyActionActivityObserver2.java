package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * The Result is fixed at construction, so later emissions reach onChanged only through its value
 * argument.
 */
public final class EmergencyActionActivityObserver2 implements Observer {
    public final EmergencyActionActivity f$0;
    public final Result f$1;

    public EmergencyActionActivityObserver2(EmergencyActionActivity emergencyActionActivity, Result result) {
        this.f$0 = emergencyActionActivity;
        this.f$1 = result;
    }

    @Override
    public final void onChanged(Object value) {
        EmergencyActionActivity.onCardsNestedResult(f$0, f$1, (Result) value);
    }
}
