package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer for CoreAccountDetailActivityNew. The value arrives as Object, so any type check on it
 * happens in native code.
 */
public final class _$$Lambda$CoreAccountDetailActivityNew$BOJLWStAyIVlZfu01h7lHC5Wfd8 implements Observer {
    public final CoreAccountDetailActivityNew f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$CoreAccountDetailActivityNew$BOJLWStAyIVlZfu01h7lHC5Wfd8(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.f$0 = coreAccountDetailActivityNew;
    }

    @Override
    public final native void onChanged(Object obj);
}
