package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class _$$Lambda$GiftEnvelopeSuccessActivity$BzEGdLXLfylaRTh3Nj6DxFyFawE implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity f$0;

    public _$$Lambda$GiftEnvelopeSuccessActivity$BzEGdLXLfylaRTh3Nj6DxFyFawE(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.f$0 = giftEnvelopeSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onBackPressed();
    }
}
