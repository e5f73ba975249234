package com.nortenix.app.kotlin;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class SplashActivityUserInfoObserver implements Observer {
    // Read by onChanged.
    public final SplashActivity f$0;

    public SplashActivityUserInfoObserver(SplashActivity splashActivity) {
        this.f$0 = splashActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashActivity_UserInfoKt.handleUserInfoResult(this.f$0, (Result) obj);
    }
}
