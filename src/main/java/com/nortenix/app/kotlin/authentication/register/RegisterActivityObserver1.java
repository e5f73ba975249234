package com.nortenix.app.kotlin.authentication.register;

import androidx.lifecycle.Observer;
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper;
import com.nortenix.common.api.UserInfo;
import com.nortenix.common.model.Result;
import com.nortenix.common.utils.CommonSharedPrefUtils;

/**
 * Observes the new user's info after sign-up (RegisterActivity.performLogin).
 */
public final /* synthetic */ class RegisterActivityObserver1 implements Observer {
    public final RegisterActivity activity;


    public /* synthetic */ RegisterActivityObserver1(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // With the user's info stored, the chat login follows; without it, the error is shown.
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            CommonSharedPrefUtils.INSTANCE.saveUserInfo((UserInfo) result.getData());
            ChatHelper.INSTANCE.initChatSDK(this.activity.getApplicationContext());
            ChatHelper.INSTANCE.loginChatSDK().observe(this.activity, new RegisterActivityObserver2(this.activity));
        } else {
            this.activity.hideProgressDialog();
            this.activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
