package com.nortenix.app.kotlin;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

public final class SplashActivityAccessTokenObserver implements Observer {
    // Read by onChanged.
    public final SplashActivity activity;

    /**
     * The activity is held strongly for as long as this observer lives, and onChanged reads
     * it through activity.
     */
    public SplashActivityAccessTokenObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Each emitted value goes to renewAccessTokenResult along with the activity stored in activity.
     */
    @Override
    public final void onChanged(Object obj) {
        SplashActivity_AccessTokenKt.renewAccessTokenResult(this.activity, (Result) obj);
    }
}
