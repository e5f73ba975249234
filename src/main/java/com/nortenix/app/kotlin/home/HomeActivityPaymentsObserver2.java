package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityPaymentsObserver2 implements Observer {
    public final HomeActivity activity;


    public HomeActivityPaymentsObserver2(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; it keeps the activity reachable while registered.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity_PaymentsApisKt.setupPaymentsApisResult5(activity, (com.nortenix.common.viewmodel.ApiResultUIModel<?>) value);
    }
}
