/*
 * Handles the chat-login Result that ends the OTP login. The progress dialog is hidden first for
 * every emission, null included. On success, the background monitor and local notifications are
 * enabled before going home. A non-null failure clears the stored login data and shows a fixed
 * retry message, while a null value does nothing more.
 */
package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;
import com.nortenix.app.kotlin.MyNorteNixApplication;
import com.nortenix.app.utils.SharedPreferenceUtils;
import com.nortenix.common.model.Result;

/**
 * Observes the chat login after the OTP login.
 */
public final class LoginOtpActivityObserver3 implements Observer {
    // Read by onChanged.
    public final LoginOtpActivity activity;


    public LoginOtpActivityObserver3(LoginOtpActivity loginOtpActivity) {
        this.activity = loginOtpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.hideProgressDialog();
        Result result = (Result) obj;
        if (result != null && result.getSuccess()) {
            MyNorteNixApplication.Companion.getInstance().enableMyBackgroundMonitor();
            MyNorteNixApplication.Companion.getInstance().enableLocalNotifications();
            this.activity.goToHome();
        } else if (result != null) {
            SharedPreferenceUtils.clearLoginData();
            this.activity.showErrorDialog(null, "We could not process your request. Please wait for a few minutes and try again.", null, false);
        }
    }
}
