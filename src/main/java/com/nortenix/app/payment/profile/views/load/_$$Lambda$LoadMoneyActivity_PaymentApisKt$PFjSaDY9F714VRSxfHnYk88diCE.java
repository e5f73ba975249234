package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoadMoneyActivity_PaymentApisKt$PFjSaDY9F714VRSxfHnYk88diCE implements Observer {
    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity_PaymentApisKt$PFjSaDY9F714VRSxfHnYk88diCE(LoadMoneyActivity loadMoneyActivity) {
        // onChanged takes a raw Object, so no compile-time type is enforced on the emitted value.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onPaymentSources(this.f$0, obj);
    }
}
