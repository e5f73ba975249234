/*
 * Click listener that forwards each click to onApplyClick on the offline-payment activity captured
 * at construction.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

public final class BillSplitOfflinePaymentActivityLambda1 implements View.OnClickListener {
    public final BillSplitOfflinePaymentActivity activity;

    public BillSplitOfflinePaymentActivityLambda1(BillSplitOfflinePaymentActivity billSplitOfflinePaymentActivity) {
        this.activity = billSplitOfflinePaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View is not passed on, so every view sharing this listener applies the same
        // way.
        this.activity.onApplyClick();
    }
}
