package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class _$$Lambda$EmergencyActionActivity$LnrTOrkqgZbcnwgdeMQy_eJyvyw implements Observer {
    public final EmergencyActionActivity f$0;

    public _$$Lambda$EmergencyActionActivity$LnrTOrkqgZbcnwgdeMQy_eJyvyw(EmergencyActionActivity emergencyActionActivity) {
        this.f$0 = emergencyActionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        EmergencyActionActivity.onCardsResult(f$0, (Result) value);
    }
}
