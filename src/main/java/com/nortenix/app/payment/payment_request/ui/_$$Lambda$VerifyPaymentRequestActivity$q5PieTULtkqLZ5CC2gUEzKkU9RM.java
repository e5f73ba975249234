package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity; the onClick body is native.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$q5PieTULtkqLZ5CC2gUEzKkU9RM implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    static {
        // Loads the library during class initialization, before any onClick can run. A missing
        // library fails here.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$q5PieTULtkqLZ5CC2gUEzKkU9RM(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final native void onClick(View view);
}
