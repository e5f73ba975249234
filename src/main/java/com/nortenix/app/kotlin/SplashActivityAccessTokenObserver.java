package com.nortenix.app.kotlin;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class SplashActivityAccessTokenObserver implements Observer {
    // Read by onChanged.
    public final SplashActivity f$0;

    /**
     * The activity is held strongly for as long as this observer lives, and onChanged reads
     * it through f$0.
     */
    public SplashActivityAccessTokenObserver(SplashActivity splashActivity) {
        this.f$0 = splashActivity;
    }

    /**
     * Each emitted value goes to renewAccessTokenResult along with the activity stored in f$0.
     */
    @Override
    public final void onChanged(Object obj) {
        SplashActivity_AccessTokenKt.renewAccessTokenResult(this.f$0, (Result) obj);
    }
}
