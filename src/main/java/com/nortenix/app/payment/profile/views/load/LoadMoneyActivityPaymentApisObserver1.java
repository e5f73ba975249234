package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver1 implements Observer {
    public final LoadMoneyActivity f$0;

    public LoadMoneyActivityPaymentApisObserver1(LoadMoneyActivity loadMoneyActivity) {
        // onChanged takes a raw Object, so no compile-time type is enforced on the emitted value.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onPaymentSources(this.f$0, obj);
    }
}
