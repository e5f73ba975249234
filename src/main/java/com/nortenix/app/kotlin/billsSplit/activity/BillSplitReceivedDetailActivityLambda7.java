/*
 * Observer that pairs each emitted Result with a long fixed at construction and hands both to
 * onCreatorLoaded on the captured activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

public final class BillSplitReceivedDetailActivityLambda7 implements Observer {
    public final BillSplitReceivedDetailActivity activity;
    /**
     * Captured once, so every emission is reported with the same number even if the activity's own
     * state changes later.
     */
    public final long value;

    public BillSplitReceivedDetailActivityLambda7(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity, long j) {
        this.activity = billSplitReceivedDetailActivity;
        this.value = j;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onCreatorLoaded((Result) obj, value);
    }
}
