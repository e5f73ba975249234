package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver3 implements Observer {
    public final HomeActivity activity;


    public HomeActivityObserver3(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity.onCreateLambda8(activity, (com.nortenix.common.model.Result<?>) value);
    }
}
