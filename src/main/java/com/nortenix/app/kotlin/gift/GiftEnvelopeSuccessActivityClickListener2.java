/*
 * When tapped, calls getTransDetail on the held activity. The listener keeps no state apart from
 * that activity reference.
 */
package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class GiftEnvelopeSuccessActivityClickListener2 implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity activity;

    public GiftEnvelopeSuccessActivityClickListener2(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.activity = giftEnvelopeSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getTransDetail();
    }
}
