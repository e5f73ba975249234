package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver3 implements Observer {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityPaymentApisObserver3(LoadMoneyActivity loadMoneyActivity) {
        // A null activity is not rejected here; the field simply stores it.
        this.activity = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onLoadTransfer(this.activity, obj);
    }
}
