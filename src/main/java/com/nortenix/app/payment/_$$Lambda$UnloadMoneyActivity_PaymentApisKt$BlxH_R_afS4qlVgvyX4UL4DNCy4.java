package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class _$$Lambda$UnloadMoneyActivity_PaymentApisKt$BlxH_R_afS4qlVgvyX4UL4DNCy4 implements Observer<Object> {
    public final UnloadMoneyActivity f$0;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadMoneyActivity_PaymentApisKt$BlxH_R_afS4qlVgvyX4UL4DNCy4(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    /**
     * LiveData calls this on the main thread, so the native body runs on the UI thread.
     */
    @Override
    public final native void onChanged(Object t);
}
