/*
 * Observer that casts each emitted value to a Result and hands it to onBillSplitResult on the
 * captured sent-request activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

public final class BillSplitSentRequestDetailActivityLambda1 implements Observer {
    public final BillSplitSentRequestDetailActivity activity;

    public BillSplitSentRequestDetailActivityLambda1(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a Result throws ClassCastException here, before the activity is
        // reached.
        this.activity.onBillSplitResult((com.nortenix.common.model.Result<?>) obj);
    }
}
