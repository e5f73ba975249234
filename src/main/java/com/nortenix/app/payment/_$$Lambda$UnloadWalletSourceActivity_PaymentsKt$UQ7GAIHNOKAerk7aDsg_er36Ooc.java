package com.nortenix.app.payment;

import androidx.lifecycle.Observer;

public final class _$$Lambda$UnloadWalletSourceActivity_PaymentsKt$UQ7GAIHNOKAerk7aDsg_er36Ooc implements Observer<Object> {
    public final UnloadWalletSourcesActivity f$0;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The constructor takes an UnloadWalletSourcesActivity, with the plural name, whatever the
     * class name suggests.
     */
    public _$$Lambda$UnloadWalletSourceActivity_PaymentsKt$UQ7GAIHNOKAerk7aDsg_er36Ooc(UnloadWalletSourcesActivity unloadWalletSourcesActivity) {
        this.f$0 = unloadWalletSourcesActivity;
    }

    @Override
    public final native void onChanged(Object t);
}
