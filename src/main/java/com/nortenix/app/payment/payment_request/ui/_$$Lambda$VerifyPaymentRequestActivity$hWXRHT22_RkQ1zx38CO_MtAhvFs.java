package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$hWXRHT22_RkQ1zx38CO_MtAhvFs implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$hWXRHT22_RkQ1zx38CO_MtAhvFs(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        new VerifyPaymentRequestActivity.SetUpListenersFirstLambda(f$0).invoke(view);
    }
}
