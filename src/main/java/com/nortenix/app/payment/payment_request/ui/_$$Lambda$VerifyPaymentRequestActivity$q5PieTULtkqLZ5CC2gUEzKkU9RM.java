package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class _$$Lambda$VerifyPaymentRequestActivity$q5PieTULtkqLZ5CC2gUEzKkU9RM implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ _$$Lambda$VerifyPaymentRequestActivity$q5PieTULtkqLZ5CC2gUEzKkU9RM(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        f$0.openPreviousScreen();
    }
}
