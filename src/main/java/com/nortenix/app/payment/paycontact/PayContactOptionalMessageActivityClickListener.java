package com.nortenix.app.payment.paycontact;

import android.view.View;

/**
 * The send button: asks for the transfer's confirmation (charges), then the MPIN.
 */
public final class PayContactOptionalMessageActivityClickListener implements View.OnClickListener {
    public final PayContactOptionalMessageActivity f$0;

    public PayContactOptionalMessageActivityClickListener(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.f$0 = payContactOptionalMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.requestConfirmation();
    }
}
