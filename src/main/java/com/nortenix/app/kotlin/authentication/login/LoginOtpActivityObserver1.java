package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

/**
 * Observes the login sent with the OTP.
 */
public final class LoginOtpActivityObserver1 implements Observer {
    // Read by onChanged.
    public final LoginOtpActivity activity;


    /**
     * This observer holds the activity, and every emitted value is handled with it.
     */
    public LoginOtpActivityObserver1(LoginOtpActivity loginOtpActivity) {
        this.activity = loginOtpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            this.activity.navigateToHomeView();
        } else if (result.getErrorCode() == 300001) {
            // No code was given yet: the server has sent a new one.
            this.activity.hideProgressDialog();
        } else {
            // A wrong or expired code is shown, and OK lets the user enter it again.
            this.activity.hideProgressDialog();
            this.activity.showErrorDialog(null, result.getErrorMessage(), this.activity, false);
        }
    }
}
