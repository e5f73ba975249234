package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class _$$Lambda$GiftEnvelopeSuccessActivity$BzEGdLXLfylaRTh3Nj6DxFyFawE implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity f$0;

    static {
        // The native onClick needs this library; if loading fails, the class cannot initialize, so
        // no listener gets created.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$GiftEnvelopeSuccessActivity$BzEGdLXLfylaRTh3Nj6DxFyFawE(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.f$0 = giftEnvelopeSuccessActivity;
    }

    @Override
    public final native void onClick(View view);
}
