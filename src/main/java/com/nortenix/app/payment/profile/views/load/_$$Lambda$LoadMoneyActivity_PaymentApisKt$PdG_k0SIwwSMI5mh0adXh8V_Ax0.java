package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoadMoneyActivity_PaymentApisKt$PdG_k0SIwwSMI5mh0adXh8V_Ax0 implements Observer {
    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity_PaymentApisKt$PdG_k0SIwwSMI5mh0adXh8V_Ax0(LoadMoneyActivity loadMoneyActivity) {
        // Each observer on this activity is its own class with its own native onChanged.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyActivity_PaymentApisKt.onLoadConfirm(this.f$0, obj);
    }
}
