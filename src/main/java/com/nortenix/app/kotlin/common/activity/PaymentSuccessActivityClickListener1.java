package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class PaymentSuccessActivityClickListener1 implements View.OnClickListener {
    public final PaymentSuccessActivity f$0;


    public PaymentSuccessActivityClickListener1(PaymentSuccessActivity paymentSuccessActivity) {
        this.f$0 = paymentSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onBackPressed();
    }
}
