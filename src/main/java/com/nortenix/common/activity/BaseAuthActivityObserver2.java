package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

import kotlin.Unit;

public final class BaseAuthActivityObserver2 implements Observer {
    public final /* synthetic */ BaseAuthActivity f$0;

    public /* synthetic */ BaseAuthActivityObserver2(BaseAuthActivity baseAuthActivity) {
        f$0 = baseAuthActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Save result: only a failure is reported, and it sends the user to log in.
        Result<?> result = (Result<?>) obj;
        if (!result.getSuccess()) {
            f$0.onError(result.getErrorMessage(), () -> {
                f$0.navigateForManualLogin();
                return Unit.INSTANCE;
            });
        }
    }
}
