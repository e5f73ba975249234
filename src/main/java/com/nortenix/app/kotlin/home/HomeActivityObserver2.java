/*
 * Passes each observed change, cast to Map, to a static HomeActivity handler with the captured
 * activity. A non-Map value throws ClassCastException.
 */
package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver2 implements Observer {
    public final HomeActivity activity;


    public HomeActivityObserver2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        HomeActivity.onCreateLambda6(activity, (java.util.Map<?, ?>) value);
    }
}
