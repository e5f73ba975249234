package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class _$$Lambda$GiftEnvelopeSuccessActivity$sj8NpOd5kx1bFxglW1aPM3_JCnE implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity f$0;

    static {
        // Loaded when the class initializes, so the native onClick is bound before any click
        // arrives.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$GiftEnvelopeSuccessActivity$sj8NpOd5kx1bFxglW1aPM3_JCnE(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.f$0 = giftEnvelopeSuccessActivity;
    }

    @Override
    public final native void onClick(View view);
}
