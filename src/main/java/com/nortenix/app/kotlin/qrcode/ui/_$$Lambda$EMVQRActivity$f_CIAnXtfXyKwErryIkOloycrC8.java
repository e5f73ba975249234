package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$EMVQRActivity$f_CIAnXtfXyKwErryIkOloycrC8 implements Observer {
    public final EMVQRActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * A null value reaches onChanged if the LiveData is set to null.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$EMVQRActivity$f_CIAnXtfXyKwErryIkOloycrC8(EMVQRActivity eMVQRActivity) {
        this.f$0 = eMVQRActivity;
    }
}
