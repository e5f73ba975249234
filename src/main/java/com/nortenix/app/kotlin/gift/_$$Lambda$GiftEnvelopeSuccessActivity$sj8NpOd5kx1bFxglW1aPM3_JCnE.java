package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class _$$Lambda$GiftEnvelopeSuccessActivity$sj8NpOd5kx1bFxglW1aPM3_JCnE implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity f$0;

    public _$$Lambda$GiftEnvelopeSuccessActivity$sj8NpOd5kx1bFxglW1aPM3_JCnE(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.f$0 = giftEnvelopeSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.getTransDetail();
    }
}
