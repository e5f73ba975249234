package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginWithOTPActivity$PF0Pc3nJAIene9oUeZ31EYjEWTA implements Observer {
    // Read by the native implementation.
    public final LoginWithOTPActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity passed here is the only state the native onChanged can use.
     */
    public _$$Lambda$LoginWithOTPActivity$PF0Pc3nJAIene9oUeZ31EYjEWTA(LoginWithOTPActivity loginWithOTPActivity) {
        this.f$0 = loginWithOTPActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
