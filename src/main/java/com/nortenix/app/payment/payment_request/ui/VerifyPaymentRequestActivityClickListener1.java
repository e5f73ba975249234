package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityClickListener1 implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ VerifyPaymentRequestActivityClickListener1(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        new VerifyPaymentRequestActivity.SetUpListenersFirstLambda(f$0).invoke(view);
    }
}
