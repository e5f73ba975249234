package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class UnloadMoneyActivityPaymentApisObserver1 implements Observer<Object> {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityPaymentApisObserver1(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    /**
     * The parameter is typed Object, so any value the LiveData emits, including null, reaches
     * its handler unfiltered.
     */
    @Override
    public final void onChanged(Object t) {
        UnloadMoneyActivity_PaymentApisKt.onPaymentSources(activity, t);
    }
}
