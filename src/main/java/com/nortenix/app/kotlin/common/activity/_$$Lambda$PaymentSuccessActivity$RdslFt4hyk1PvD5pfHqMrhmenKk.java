package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class _$$Lambda$PaymentSuccessActivity$RdslFt4hyk1PvD5pfHqMrhmenKk implements View.OnClickListener {
    public final PaymentSuccessActivity f$0;


    public _$$Lambda$PaymentSuccessActivity$RdslFt4hyk1PvD5pfHqMrhmenKk(PaymentSuccessActivity paymentSuccessActivity) {
        this.f$0 = paymentSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onBackPressed();
    }
}
