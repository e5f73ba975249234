/*
 * Observer that forwards each emitted value, cast to a raw Result, to onRefuseResult on the
 * captured activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * The answer to the refusal of the user's share.
 */
public final class BillSplitReceivedDetailActivityLambda8 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailActivityLambda8(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every emission is forwarded, so a LiveData that replays its latest value to a newly
        // registered observer delivers the same answer again.
        activity.onRefuseResult((Result) obj);
    }
}
