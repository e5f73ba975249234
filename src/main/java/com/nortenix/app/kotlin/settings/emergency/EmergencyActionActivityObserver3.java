package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class EmergencyActionActivityObserver3 implements Observer {
    public final EmergencyActionActivity f$0;

    public EmergencyActionActivityObserver3(EmergencyActionActivity emergencyActionActivity) {
        this.f$0 = emergencyActionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        EmergencyActionActivity.onItemClickResult(f$0, (Result) value);
    }
}
