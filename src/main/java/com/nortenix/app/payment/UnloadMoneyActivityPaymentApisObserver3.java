package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

/**
 * This has the same shape as the other activity observers here, so only the body tells them apart.
 */
public final class UnloadMoneyActivityPaymentApisObserver3 implements Observer<Object> {
    public final UnloadMoneyActivity f$0;


    public UnloadMoneyActivityPaymentApisObserver3(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final void onChanged(Object t) {
        UnloadMoneyActivity_PaymentApisKt.onUnloadPayment(f$0, t);
    }
}
