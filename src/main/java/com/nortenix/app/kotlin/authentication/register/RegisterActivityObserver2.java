package com.nortenix.app.kotlin.authentication.register;

import androidx.lifecycle.Observer;
import com.nortenix.app.R;
import com.nortenix.app.kotlin.MyNorteNixApplication;
import com.nortenix.app.utils.SharedPreferenceUtils;
import com.nortenix.common.model.Result;

public final /* synthetic */ class RegisterActivityObserver2 implements Observer {
    public final RegisterActivity f$0;

    public /* synthetic */ RegisterActivityObserver2(RegisterActivity registerActivity) {
        this.f$0 = registerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Signed in to chat: the app's monitors start and the success step shows. A failed chat
        // login drops the login data, so the user signs in again later.
        this.f$0.hideProgressDialog();
        Result result = (Result) obj;
        if (result != null && result.getSuccess()) {
            MyNorteNixApplication.Companion.getInstance().enableMyBackgroundMonitor();
            MyNorteNixApplication.Companion.getInstance().enableLocalNotifications();
            this.f$0.getNavController().navigate(R.id.action_registerPasswordFragment_to_registerSuccessFragment);
        } else if (result != null) {
            SharedPreferenceUtils.clearLoginData();
            this.f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
