/*
 * When tapped, calls the held activity's onBackPressed, so the button runs the same back handling
 * as the system back button.
 */
package com.nortenix.app.kotlin.gift;

import android.view.View;

public final class GiftEnvelopeSuccessActivityClickListener1 implements View.OnClickListener {
    public final GiftEnvelopeSuccessActivity activity;

    public GiftEnvelopeSuccessActivityClickListener1(GiftEnvelopeSuccessActivity giftEnvelopeSuccessActivity) {
        this.activity = giftEnvelopeSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
