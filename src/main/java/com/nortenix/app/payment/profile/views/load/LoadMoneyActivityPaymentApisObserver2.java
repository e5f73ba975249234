package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver2 implements Observer {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityPaymentApisObserver2(LoadMoneyActivity loadMoneyActivity) {
        // Each observer on this activity is its own class with its own native onChanged.
        this.activity = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onLoadConfirm(this.activity, obj);
    }
}
