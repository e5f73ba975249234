package com.nortenix.app.kotlin;

import androidx.lifecycle.Observer;

public final class _$$Lambda$SplashActivity_UserInfoKt$6tJLEAqvsyPP8QQ5a6hhxCaGHvA implements Observer {
    // Read by the native implementation.
    public final SplashActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$SplashActivity_UserInfoKt$6tJLEAqvsyPP8QQ5a6hhxCaGHvA(SplashActivity splashActivity) {
        this.f$0 = splashActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
