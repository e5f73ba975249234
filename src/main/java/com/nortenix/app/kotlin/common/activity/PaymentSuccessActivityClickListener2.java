package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class PaymentSuccessActivityClickListener2 implements View.OnClickListener {
    public final PaymentSuccessActivity f$0;


    public PaymentSuccessActivityClickListener2(PaymentSuccessActivity paymentSuccessActivity) {
        // Each click listener keeps its own activity reference, and releases it only when the
        // listener itself is dropped.
        this.f$0 = paymentSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.getTransDetail();
    }
}
