package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener for the sent-request screen; the View and the captured activity are the only
 * inputs to its body.
 */
public final class BillSplitSentRequestDetailActivityLambda3 implements View.OnClickListener {
    public final BillSplitSentRequestDetailActivity activity;

    public BillSplitSentRequestDetailActivityLambda3(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOfflinePaymentClick();
    }
}
