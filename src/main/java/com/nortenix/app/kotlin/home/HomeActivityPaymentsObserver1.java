package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityPaymentsObserver1 implements Observer {
    public final HomeActivity activity;


    public HomeActivityPaymentsObserver1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity_PaymentsApisKt.setupPaymentsApisResult2(activity, (com.nortenix.common.viewmodel.ApiResultUIModel<?>) value);
    }
}
