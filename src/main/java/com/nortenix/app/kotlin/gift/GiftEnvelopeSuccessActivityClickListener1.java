package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class GiftEnvelopeSuccessActivityClickListener1 implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity f$0;

    public GiftEnvelopeSuccessActivityClickListener1(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.f$0 = giftEnvelopeSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onBackPressed();
    }
}
