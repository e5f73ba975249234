package com.nortenix.app.kotlin.onelink;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$BOCewwQdA_MiZC0H3mkNjZLxm2M implements Observer {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * LiveData calls onChanged on the main thread; the raw Object parameter has to be cast to the
     * emitted type.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$BOCewwQdA_MiZC0H3mkNjZLxm2M(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
