package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$EMVQRActivity$Ye0KNQQQYLrmP1MkaRLaTUmQ9YM implements Observer {
    public final EMVQRActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Runs on the main thread for each new value; the raw Object must be cast to the emitted type.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$EMVQRActivity$Ye0KNQQQYLrmP1MkaRLaTUmQ9YM(EMVQRActivity eMVQRActivity) {
        this.f$0 = eMVQRActivity;
    }
}
