/*
 * LiveData observer that passes each emitted value, cast to Result, to handleUserInfoResult along
 * with the SplashActivity given at construction; it holds no other state.
 */
package com.nortenix.app.kotlin;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class SplashActivityUserInfoObserver implements Observer {
    // Read by onChanged.
    public final SplashActivity activity;

    public SplashActivityUserInfoObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashActivity_UserInfoKt.handleUserInfoResult(this.activity, (Result) obj);
    }
}
