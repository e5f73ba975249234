package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;

public final class LoginWithOTPActivityObserver2 implements Observer {
    // Read by onChanged.
    public final LoginWithOTPActivity activity;


    /**
     * The activity passed here is the only state onChanged can use.
     */
    public LoginWithOTPActivityObserver2(LoginWithOTPActivity loginWithOTPActivity) {
        this.activity = loginWithOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shows the progress dialog while a request runs.
        if (Boolean.TRUE.equals(obj)) {
            this.activity.showProgressDialog();
        } else {
            this.activity.hideProgressDialog();
        }
    }
}
