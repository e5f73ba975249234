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
    public final LoginOtpActivity f$0;


    /**
     * The activity passed here is the only state onChanged can use.
     */
    public LoginOtpActivityObserver2(LoginOtpActivity loginOtpActivity) {
        this.f$0 = loginOtpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            CommonSharedPrefUtils.INSTANCE.saveUserInfo((UserInfo) result.getData());
            ChatHelper.INSTANCE.initChatSDK(this.f$0.getApplicationContext());
            ChatHelper.INSTANCE.loginChatSDK().observe(this.f$0, new LoginOtpActivityObserver3(this.f$0));
        } else {
            this.f$0.hideProgressDialog();
            this.f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
