package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class _$$Lambda$UnloadMoneyActivity_PaymentApisKt$BlxH_R_afS4qlVgvyX4UL4DNCy4 implements Observer<Object> {
    public final UnloadMoneyActivity f$0;


    public _$$Lambda$UnloadMoneyActivity_PaymentApisKt$BlxH_R_afS4qlVgvyX4UL4DNCy4(UnloadMoneyActivity unloadMoneyActivity) {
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
