package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginOtpActivity$pHqmUyCav4e0BpOym6AAbuN1xNo implements Observer {
    // Read by the native implementation.
    public final LoginOtpActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * This observer holds the activity, and every emitted value is handled natively with it.
     */
    public _$$Lambda$LoginOtpActivity$pHqmUyCav4e0BpOym6AAbuN1xNo(LoginOtpActivity loginOtpActivity) {
        this.f$0 = loginOtpActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
