package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$nf4p683gcP4utcalWFOAwP2G8Lg implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$nf4p683gcP4utcalWFOAwP2G8Lg(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        new VerifyPaymentRequestActivity.SetUpListenersSecondLambda(f$0).invoke(view);
    }
}
