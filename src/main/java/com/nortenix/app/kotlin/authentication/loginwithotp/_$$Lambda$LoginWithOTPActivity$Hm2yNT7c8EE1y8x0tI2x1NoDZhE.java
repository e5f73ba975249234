package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginWithOTPActivity$Hm2yNT7c8EE1y8x0tI2x1NoDZhE implements Observer {
    // Read by the native implementation.
    public final LoginWithOTPActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity stays reachable through f$0 for as long as this observer is registered.
     */
    public _$$Lambda$LoginWithOTPActivity$Hm2yNT7c8EE1y8x0tI2x1NoDZhE(LoginWithOTPActivity loginWithOTPActivity) {
        this.f$0 = loginWithOTPActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
