package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class UnloadMoneyActivityPaymentApisObserver2 implements Observer<Object> {
    public final UnloadMoneyActivity f$0;


    public UnloadMoneyActivityPaymentApisObserver2(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    /**
     * LiveData calls this on the main thread, so the body runs on the UI thread.
     */
    @Override
    public final void onChanged(Object t) {
        UnloadMoneyActivity_PaymentApisKt.onUnloadInfo(f$0, t);
    }
}
