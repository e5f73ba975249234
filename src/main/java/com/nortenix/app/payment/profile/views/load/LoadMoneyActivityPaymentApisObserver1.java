package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver1 implements Observer {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityPaymentApisObserver1(LoadMoneyActivity loadMoneyActivity) {
        // onChanged takes a raw Object, so no compile-time type is enforced on the emitted value.
        this.activity = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onPaymentSources(this.activity, obj);
    }
}
