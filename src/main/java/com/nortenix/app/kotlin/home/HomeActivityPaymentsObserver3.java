package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityPaymentsObserver3 implements Observer {
    public final HomeActivity activity;


    public HomeActivityPaymentsObserver3(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity_PaymentsApisKt.setupPaymentsApisResult7(activity, (com.nortenix.common.viewmodel.ApiResultUIModel<?>) value);
    }
}
