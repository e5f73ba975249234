/*
 * Observer that casts each emitted value to a Result and hands it to onDeleteResult on the
 * captured sent-request activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

public final class BillSplitSentRequestDetailActivityLambda2 implements Observer {
    public final BillSplitSentRequestDetailActivity activity;

    public BillSplitSentRequestDetailActivityLambda2(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The generic cast is unchecked, so only the Result type itself is verified here, not the
        // type of its data.
        this.activity.onDeleteResult((com.nortenix.common.model.Result<?>) obj);
    }
}
