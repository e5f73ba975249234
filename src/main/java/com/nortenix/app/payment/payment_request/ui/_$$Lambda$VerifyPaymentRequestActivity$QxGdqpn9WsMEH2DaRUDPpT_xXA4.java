package com.nortenix.app.payment.payment_request.ui;

import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to the VerifyPaymentRequestActivity given to the constructor; its
 * onChanged body is native.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$QxGdqpn9WsMEH2DaRUDPpT_xXA4 implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    static {
        // Loading here runs once, at class initialization, so the library is linked before any
        // native onChanged call.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$QxGdqpn9WsMEH2DaRUDPpT_xXA4(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final native void onChanged(Object obj);
}
