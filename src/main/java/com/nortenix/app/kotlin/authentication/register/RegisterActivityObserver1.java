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
    public final RegisterActivity f$0;


    public /* synthetic */ RegisterActivityObserver1(RegisterActivity registerActivity) {
        this.f$0 = registerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // With the user's info stored, the chat login follows; without it, the error is shown.
        Result result = (Result) obj;
        if (result.getSuccess() && result.getData() != null) {
            CommonSharedPrefUtils.INSTANCE.saveUserInfo((UserInfo) result.getData());
            ChatHelper.INSTANCE.initChatSDK(this.f$0.getApplicationContext());
            ChatHelper.INSTANCE.loginChatSDK().observe(this.f$0, new RegisterActivityObserver2(this.f$0));
        } else {
            this.f$0.hideProgressDialog();
            this.f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
