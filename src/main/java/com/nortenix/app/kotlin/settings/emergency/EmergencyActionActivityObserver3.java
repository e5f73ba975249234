/*
 * Hands each value the observed source emits to the activity's item-click result handler, cast to
 * Result, along with the activity held since construction.
 */
package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class EmergencyActionActivityObserver3 implements Observer {
    public final EmergencyActionActivity activity;

    public EmergencyActionActivityObserver3(EmergencyActionActivity emergencyActionActivity) {
        this.activity = emergencyActionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        // A null emission is passed on as null; any other non-Result value fails the cast.
        EmergencyActionActivity.onItemClickResult(activity, (Result) value);
    }
}
