package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class UnloadMoneyActivityPaymentApisObserver2 implements Observer<Object> {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityPaymentApisObserver2(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    /**
     * LiveData calls this on the main thread, so the body runs on the UI thread.
     */
    @Override
    public final void onChanged(Object t) {
        UnloadMoneyActivity_PaymentApisKt.onUnloadInfo(activity, t);
    }
}
