package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityClickListener3 implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ VerifyPaymentRequestActivityClickListener3(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        f$0.openPreviousScreen();
    }
}
