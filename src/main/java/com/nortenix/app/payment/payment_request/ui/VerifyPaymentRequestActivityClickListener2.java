/*
 * Forwards each click, with its view, to a new
 * VerifyPaymentRequestActivity.SetUpListenersSecondLambda built around the held activity; a fresh
 * lambda object is made on every click.
 */
package com.nortenix.app.payment.payment_request.ui;

import android.view.View;

/**
 * Click listener holding one VerifyPaymentRequestActivity.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityClickListener2 implements View.OnClickListener {
    public final /* synthetic */ VerifyPaymentRequestActivity activity;

    public /* synthetic */ VerifyPaymentRequestActivityClickListener2(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.activity = verifyPaymentRequestActivity;
    }

    public final void onClick(View view) {
        new VerifyPaymentRequestActivity.SetUpListenersSecondLambda(activity).invoke(view);
    }
}
