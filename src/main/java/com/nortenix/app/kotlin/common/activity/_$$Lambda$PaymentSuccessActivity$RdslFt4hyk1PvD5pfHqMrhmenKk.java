package com.nortenix.app.kotlin.common.activity;

import android.view.View;

public final class _$$Lambda$PaymentSuccessActivity$RdslFt4hyk1PvD5pfHqMrhmenKk implements View.OnClickListener {
    public final PaymentSuccessActivity f$0;

    static {
        // Repeated loadLibrary calls for a library already loaded in the same class loader do
        // nothing.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$PaymentSuccessActivity$RdslFt4hyk1PvD5pfHqMrhmenKk(PaymentSuccessActivity paymentSuccessActivity) {
        this.f$0 = paymentSuccessActivity;
    }

    @Override
    public final native void onClick(View view);
}
