package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;
import com.nortenix.app.kotlin.MyNorteNixApplication;
import com.nortenix.app.utils.SharedPreferenceUtils;
import com.nortenix.common.model.Result;

public final class LoginWithOTPActivityObserver1 implements Observer {
    // Read by onChanged.
    public final LoginWithOTPActivity f$0;


    /**
     * The activity stays reachable through f$0 for as long as this observer is registered.
     */
    public LoginWithOTPActivityObserver1(LoginWithOTPActivity loginWithOTPActivity) {
        this.f$0 = loginWithOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A chat login opens home; a failed one is shown, and OK closes this screen.
        this.f$0.hideProgressDialog();
        Result result = (Result) obj;
        if (result != null && result.getSuccess()) {
            MyNorteNixApplication.Companion.getInstance().enableMyBackgroundMonitor();
            MyNorteNixApplication.Companion.getInstance().enableLocalNotifications();
            this.f$0.goToHome();
        } else if (result != null) {
            SharedPreferenceUtils.clearLoginData();
            this.f$0.showErrorDialog(null, result.getErrorMessage(), this.f$0, false);
        }
    }
}
