package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

/**
 * This has the same shape as the other activity observers here, so only the native body tells them
 * apart.
 */
public final class _$$Lambda$UnloadMoneyActivity_PaymentApisKt$zD_DxtA2MEahbm_lBBBov24PpGk implements Observer<Object> {
    public final UnloadMoneyActivity f$0;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadMoneyActivity_PaymentApisKt$zD_DxtA2MEahbm_lBBBov24PpGk(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final native void onChanged(Object t);
}
