package com.nortenix.app.kotlin.authentication.loginwithotp;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class _$$Lambda$LoginWithOTPActivity$Hm2yNT7c8EE1y8x0tI2x1NoDZhE implements Observer {
    // Read by onChanged.
    public final LoginWithOTPActivity f$0;


    /**
     * The activity stays reachable through f$0 for as long as this observer is registered.
     */
    public _$$Lambda$LoginWithOTPActivity$Hm2yNT7c8EE1y8x0tI2x1NoDZhE(LoginWithOTPActivity loginWithOTPActivity) {
        this.f$0 = loginWithOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A signed-in result opens home; a failed one is shown, and OK closes this screen.
        Result result = (Result) obj;
        if (result.getSuccess()) {
            this.f$0.navigateToHomeView();
        } else {
            this.f$0.showErrorDialog(null, result.getErrorMessage(), this.f$0, false);
        }
    }
}
