package com.nortenix.app.kotlin.onelink;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$OneLinkBillPaymentOTPActivity_PaymentsApisKt$6uTMLtu8jTFF9VdEbAZ1XdnP0f8 implements Observer {
    public final OneLinkBillPaymentOTPActivity f$0;

    // The callback body is implemented in the native library.
    static {
        // Runs once when the class is initialized, so the library is loaded before onChanged can
        // ever be invoked.
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$OneLinkBillPaymentOTPActivity_PaymentsApisKt$6uTMLtu8jTFF9VdEbAZ1XdnP0f8(OneLinkBillPaymentOTPActivity oneLinkBillPaymentOTPActivity) {
        this.f$0 = oneLinkBillPaymentOTPActivity;
    }
}
