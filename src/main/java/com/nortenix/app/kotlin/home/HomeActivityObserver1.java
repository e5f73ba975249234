package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver1 implements Observer {
    public final HomeActivity activity;


    public HomeActivityObserver1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Raw Observer type, so value arrives as an Object; the body is native.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity.onCreateLambda5(activity, (Integer) value);
    }
}
