package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity; the onClick body is native.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$hWXRHT22_RkQ1zx38CO_MtAhvFs implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    static {
        // Loads the library during class initialization, before any onClick can run. A missing
        // library fails here.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$hWXRHT22_RkQ1zx38CO_MtAhvFs(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final native void onClick(View view);
}
