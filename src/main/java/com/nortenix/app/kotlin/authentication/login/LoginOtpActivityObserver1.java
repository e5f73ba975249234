package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

/**
 * Observes the login sent with the OTP.
 */
public final class LoginOtpActivityObserver1 implements Observer {
    // Read by onChanged.
    public final LoginOtpActivity f$0;


    /**
     * This observer holds the activity, and every emitted value is handled with it.
     */
    public LoginOtpActivityObserver1(LoginOtpActivity loginOtpActivity) {
        this.f$0 = loginOtpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            this.f$0.navigateToHomeView();
        } else if (result.getErrorCode() == 300001) {
            // No code was given yet: the server has sent a new one.
            this.f$0.hideProgressDialog();
        } else {
            // A wrong or expired code is shown, and OK lets the user enter it again.
            this.f$0.hideProgressDialog();
            this.f$0.showErrorDialog(null, result.getErrorMessage(), this.f$0, false);
        }
    }
}
