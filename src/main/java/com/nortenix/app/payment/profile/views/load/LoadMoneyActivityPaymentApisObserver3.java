package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver3 implements Observer {
    public final LoadMoneyActivity f$0;

    public LoadMoneyActivityPaymentApisObserver3(LoadMoneyActivity loadMoneyActivity) {
        // A null activity is not rejected here; the field simply stores it.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onLoadTransfer(this.f$0, obj);
    }
}
