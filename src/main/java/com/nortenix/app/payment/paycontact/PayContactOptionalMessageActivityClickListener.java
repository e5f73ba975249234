package com.nortenix.app.payment.paycontact;

import android.view.View;

/**
 * The send button: asks for the transfer's confirmation (charges), then the MPIN.
 */
public final class PayContactOptionalMessageActivityClickListener implements View.OnClickListener {
    public final PayContactOptionalMessageActivity activity;

    public PayContactOptionalMessageActivityClickListener(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.activity = payContactOptionalMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.requestConfirmation();
    }
}
