/*
 * Click listener that treats a tap on its view like the back button by calling the payment-success
 * activity's onBackPressed.
 */
package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class PaymentSuccessActivityClickListener1 implements View.OnClickListener {
    public final PaymentSuccessActivity activity;


    public PaymentSuccessActivityClickListener1(PaymentSuccessActivity paymentSuccessActivity) {
        this.activity = paymentSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
