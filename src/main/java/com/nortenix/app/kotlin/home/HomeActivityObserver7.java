package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver7 implements Observer {
    public final HomeActivity activity;


    public HomeActivityObserver7(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; it keeps the activity reachable while registered.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity.observePaymentStatusLambda15(activity, (com.nortenix.common.model.Result<?>) value);
    }
}
