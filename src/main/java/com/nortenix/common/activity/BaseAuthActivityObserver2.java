package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

import kotlin.Unit;

public final class BaseAuthActivityObserver2 implements Observer {
    public final /* synthetic */ BaseAuthActivity activity;

    public /* synthetic */ BaseAuthActivityObserver2(BaseAuthActivity baseAuthActivity) {
        activity = baseAuthActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Save result: only a failure is reported, and it sends the user to log in.
        Result<?> result = (Result<?>) obj;
        if (!result.getSuccess()) {
            activity.onError(result.getErrorMessage(), () -> {
                activity.navigateForManualLogin();
                return Unit.INSTANCE;
            });
        }
    }
}
