/*
 * Click listener that forwards each click to onRefuseClick on the detail activity captured at
 * construction.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Refuse: the user declines their share, with a reason.
 */
public final class BillSplitReceivedDetailActivityLambda5 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailActivityLambda5(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing from the clicked View is passed on; the activity alone decides what the refusal
        // asks for.
        activity.onRefuseClick();
    }
}
