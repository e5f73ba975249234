package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

/**
 * This has the same shape as the other activity observers here, so only the body tells them apart.
 */
public final class UnloadMoneyActivityPaymentApisObserver3 implements Observer<Object> {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityPaymentApisObserver3(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    @Override
    public final void onChanged(Object t) {
        UnloadMoneyActivity_PaymentApisKt.onUnloadPayment(activity, t);
    }
}
