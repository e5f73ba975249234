/*
 * Handles the user-info Result after the OTP login. On success with data, it stores the UserInfo,
 * starts the chat SDK with the application context, then waits for the chat login. Otherwise it
 * hides the progress dialog and shows the server's error message. On the success path the dialog
 * is left open, and LoginOtpActivityObserver3 closes it.
 */
package com.nortenix.app.kotlin.authentication.login;

import androidx.lifecycle.Observer;
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper;
import com.nortenix.common.api.UserInfo;
import com.nortenix.common.model.Result;
import com.nortenix.common.utils.CommonSharedPrefUtils;

/**
 * Observes the user's info after the OTP login.
 */
public final class LoginOtpActivityObserver2 implements Observer {
    // Read by onChanged.
    public final LoginOtpActivity activity;


    /**
     * The activity passed here is the only state onChanged can use.
     */
    public LoginOtpActivityObserver2(LoginOtpActivity loginOtpActivity) {
        this.activity = loginOtpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            CommonSharedPrefUtils.INSTANCE.saveUserInfo((UserInfo) result.getData());
            ChatHelper.INSTANCE.initChatSDK(this.activity.getApplicationContext());
            // The activity is the lifecycle owner here, so delivery stops once the activity is
            // destroyed.
            ChatHelper.INSTANCE.loginChatSDK().observe(this.activity, new LoginOtpActivityObserver3(this.activity));
        } else {
            this.activity.hideProgressDialog();
            this.activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
