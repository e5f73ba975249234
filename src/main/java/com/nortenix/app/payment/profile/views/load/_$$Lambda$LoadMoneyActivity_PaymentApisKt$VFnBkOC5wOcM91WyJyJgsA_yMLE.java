package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoadMoneyActivity_PaymentApisKt$VFnBkOC5wOcM91WyJyJgsA_yMLE implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity_PaymentApisKt$VFnBkOC5wOcM91WyJyJgsA_yMLE(LoadMoneyActivity loadMoneyActivity) {
        // The activity is held strongly, not weakly, so it stays alive while this observer is
        // registered.
        this.f$0 = loadMoneyActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
