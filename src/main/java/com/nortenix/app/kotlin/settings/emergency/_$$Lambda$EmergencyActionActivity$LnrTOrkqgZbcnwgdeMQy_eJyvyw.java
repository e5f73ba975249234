package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;

public final class _$$Lambda$EmergencyActionActivity$LnrTOrkqgZbcnwgdeMQy_eJyvyw implements Observer {
    public final EmergencyActionActivity f$0;

    static {
        // Runs once when the class initialises, before onChanged can run; a missing library raises
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$EmergencyActionActivity$LnrTOrkqgZbcnwgdeMQy_eJyvyw(EmergencyActionActivity emergencyActionActivity) {
        this.f$0 = emergencyActionActivity;
    }

    @Override
    public final native void onChanged(Object value);
}
