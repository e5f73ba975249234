package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.api.AccessToken;
import com.nortenix.common.model.Result;

import kotlin.Unit;

public final class BaseAuthActivityObserver1 implements Observer {
    public final /* synthetic */ BaseAuthActivity activity;

    public /* synthetic */ BaseAuthActivityObserver1(BaseAuthActivity baseAuthActivity) {
        activity = baseAuthActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Renewal result: a new token goes on to be saved; a failure sends the user to log in.
        activity.hideProgressDialog();
        Result<AccessToken> result = (Result<AccessToken>) obj;
        if (result.getSuccess() && result.getData() != null) {
            activity.postAuthAction(result.getData());
        } else {
            activity.onError(result.getErrorMessage(), () -> {
                activity.navigateForManualLogin();
                return Unit.INSTANCE;
            });
        }
    }
}
