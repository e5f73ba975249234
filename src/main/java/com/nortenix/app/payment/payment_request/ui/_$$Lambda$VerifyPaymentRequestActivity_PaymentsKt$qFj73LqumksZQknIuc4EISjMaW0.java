package com.nortenix.app.payment.payment_request.ui;

import androidx.lifecycle.Observer;

/**
 * LiveData observer holding one VerifyPaymentRequestActivity; onChanged receives an untyped Object
 * and has a native body.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity_PaymentsKt$qFj73LqumksZQknIuc4EISjMaW0 implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    static {
        // Loads the library during class initialization, before the first onChanged call. A
        // missing library fails here.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity_PaymentsKt$qFj73LqumksZQknIuc4EISjMaW0(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final native void onChanged(Object obj);
}
