package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginOtpActivity$7Bkd_vds7q5zbCRVlWZr4wzMoBw implements Observer {
    // Read by the native implementation.
    public final LoginOtpActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * This observer keeps a strong reference to the activity until the observer itself is
     * released.
     */
    public _$$Lambda$LoginOtpActivity$7Bkd_vds7q5zbCRVlWZr4wzMoBw(LoginOtpActivity loginOtpActivity) {
        this.f$0 = loginOtpActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
