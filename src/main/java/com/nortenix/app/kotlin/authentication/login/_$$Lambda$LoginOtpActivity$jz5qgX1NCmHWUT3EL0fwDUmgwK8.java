package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginOtpActivity$jz5qgX1NCmHWUT3EL0fwDUmgwK8 implements Observer {
    // Read by the native implementation.
    public final LoginOtpActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity passed here is the only state the native onChanged can use.
     */
    public _$$Lambda$LoginOtpActivity$jz5qgX1NCmHWUT3EL0fwDUmgwK8(LoginOtpActivity loginOtpActivity) {
        this.f$0 = loginOtpActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
