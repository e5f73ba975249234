/*
 * Click listener that asks the payment-success activity to fetch the transaction detail, through
 * getTransDetail, each time its view is tapped.
 */
package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class PaymentSuccessActivityClickListener2 implements View.OnClickListener {
    public final PaymentSuccessActivity activity;


    public PaymentSuccessActivityClickListener2(PaymentSuccessActivity paymentSuccessActivity) {
        this.activity = paymentSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getTransDetail();
    }
}
