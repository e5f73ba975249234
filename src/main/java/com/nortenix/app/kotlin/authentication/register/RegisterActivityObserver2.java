package com.nortenix.app.kotlin.authentication.register;

import androidx.lifecycle.Observer;
import com.nortenix.app.R;
import com.nortenix.app.kotlin.MyNorteNixApplication;
import com.nortenix.app.utils.SharedPreferenceUtils;
import com.nortenix.common.model.Result;

public final /* synthetic */ class RegisterActivityObserver2 implements Observer {
    public final RegisterActivity activity;

    public /* synthetic */ RegisterActivityObserver2(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Signed in to chat: the app's monitors start and the success step shows. A failed chat
        // login drops the login data, so the user signs in again later.
        this.activity.hideProgressDialog();
        Result result = (Result) obj;
        if (result != null && result.getSuccess()) {
            MyNorteNixApplication.Companion.getInstance().enableMyBackgroundMonitor();
            MyNorteNixApplication.Companion.getInstance().enableLocalNotifications();
            this.activity.getNavController().navigate(R.id.action_registerPasswordFragment_to_registerSuccessFragment);
        } else if (result != null) {
            SharedPreferenceUtils.clearLoginData();
            this.activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
