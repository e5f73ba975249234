package com.nortenix.app.kotlin.onelink;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$Ib_byenL4NRgX51LNW_HVKH83Os implements Observer {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$Ib_byenL4NRgX51LNW_HVKH83Os(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
