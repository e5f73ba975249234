package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;
import com.nortenix.app.kotlin.MyNorteNixApplication;
import com.nortenix.app.utils.SharedPreferenceUtils;
import com.nortenix.common.model.Result;

public final class LoginWithOTPActivityObserver1 implements Observer {
    // Read by onChanged.
    public final LoginWithOTPActivity activity;


    /**
     * The activity stays reachable through activity for as long as this observer is registered.
     */
    public LoginWithOTPActivityObserver1(LoginWithOTPActivity loginWithOTPActivity) {
        this.activity = loginWithOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A chat login opens home; a failed one is shown, and OK closes this screen.
        this.activity.hideProgressDialog();
        Result result = (Result) obj;
        if (result != null && result.getSuccess()) {
            MyNorteNixApplication.Companion.getInstance().enableMyBackgroundMonitor();
            MyNorteNixApplication.Companion.getInstance().enableLocalNotifications();
            this.activity.goToHome();
        } else if (result != null) {
            SharedPreferenceUtils.clearLoginData();
            this.activity.showErrorDialog(null, result.getErrorMessage(), this.activity, false);
        }
    }
}
