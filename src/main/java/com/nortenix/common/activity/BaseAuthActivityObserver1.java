package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.api.AccessToken;
import com.nortenix.common.model.Result;

import kotlin.Unit;

public final class BaseAuthActivityObserver1 implements Observer {
    public final /* synthetic */ BaseAuthActivity f$0;

    public /* synthetic */ BaseAuthActivityObserver1(BaseAuthActivity baseAuthActivity) {
        f$0 = baseAuthActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Renewal result: a new token goes on to be saved; a failure sends the user to log in.
        f$0.hideProgressDialog();
        Result<AccessToken> result = (Result<AccessToken>) obj;
        if (result.getSuccess() && result.getData() != null) {
            f$0.postAuthAction(result.getData());
        } else {
            f$0.onError(result.getErrorMessage(), () -> {
                f$0.navigateForManualLogin();
                return Unit.INSTANCE;
            });
        }
    }
}
