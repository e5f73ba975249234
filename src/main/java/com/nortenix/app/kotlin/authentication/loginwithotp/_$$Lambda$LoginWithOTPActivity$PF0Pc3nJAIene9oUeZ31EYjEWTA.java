package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoginWithOTPActivity$PF0Pc3nJAIene9oUeZ31EYjEWTA implements Observer {
    // Read by onChanged.
    public final LoginWithOTPActivity f$0;


    /**
     * The activity passed here is the only state onChanged can use.
     */
    public _$$Lambda$LoginWithOTPActivity$PF0Pc3nJAIene9oUeZ31EYjEWTA(LoginWithOTPActivity loginWithOTPActivity) {
        this.f$0 = loginWithOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shows the progress dialog while a request runs.
        if (Boolean.TRUE.equals(obj)) {
            this.f$0.showProgressDialog();
        } else {
            this.f$0.hideProgressDialog();
        }
    }
}
