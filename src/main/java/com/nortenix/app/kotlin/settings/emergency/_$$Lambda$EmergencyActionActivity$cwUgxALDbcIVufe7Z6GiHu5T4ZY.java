package com.nortenix.app.kotlin.settings.emergency;

import androidx.lifecycle.Observer;

public final class _$$Lambda$EmergencyActionActivity$cwUgxALDbcIVufe7Z6GiHu5T4ZY implements Observer {
    public final EmergencyActionActivity f$0;

    static {
        // All the observers of EmergencyActionActivity load this same library, and it must load
        // before the native onChanged runs.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$EmergencyActionActivity$cwUgxALDbcIVufe7Z6GiHu5T4ZY(EmergencyActionActivity emergencyActionActivity) {
        this.f$0 = emergencyActionActivity;
    }

    @Override
    public final native void onChanged(Object value);
}
