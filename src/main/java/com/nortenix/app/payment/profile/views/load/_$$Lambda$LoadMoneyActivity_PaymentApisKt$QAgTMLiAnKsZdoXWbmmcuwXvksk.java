package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoadMoneyActivity_PaymentApisKt$QAgTMLiAnKsZdoXWbmmcuwXvksk implements Observer {
    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity_PaymentApisKt$QAgTMLiAnKsZdoXWbmmcuwXvksk(LoadMoneyActivity loadMoneyActivity) {
        // A null activity is not rejected here; the field simply stores it.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onLoadTransfer(this.f$0, obj);
    }
}
