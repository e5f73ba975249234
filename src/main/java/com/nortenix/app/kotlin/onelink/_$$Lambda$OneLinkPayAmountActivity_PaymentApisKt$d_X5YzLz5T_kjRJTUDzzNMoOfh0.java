package com.nortenix.app.kotlin.onelink;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$d_X5YzLz5T_kjRJTUDzzNMoOfh0 implements Observer {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$d_X5YzLz5T_kjRJTUDzzNMoOfh0(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        // Each construction yields a distinct observer, so observing in a repeated setup path
        // registers duplicates that all fire.
        this.f$0 = oneLinkPayAmountActivity;
    }
}
