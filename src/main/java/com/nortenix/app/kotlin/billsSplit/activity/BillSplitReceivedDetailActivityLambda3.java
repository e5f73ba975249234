/*
 * Click listener that forwards each click to onPayClick on the detail activity captured at
 * construction.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Pay: the user pays their share of the split.
 */
public final class BillSplitReceivedDetailActivityLambda3 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailActivityLambda3(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The View argument is not passed on, so any view sharing this listener starts the same
        // payment.
        activity.onPayClick();
    }
}
