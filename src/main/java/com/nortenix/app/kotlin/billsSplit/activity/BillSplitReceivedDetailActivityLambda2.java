/*
 * Observer that passes each emitted value, cast to a raw Result, to onBillSplitDetails on the
 * captured activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * The split's details as the server answers them.
 */
public final class BillSplitReceivedDetailActivityLambda2 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailActivityLambda2(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw cast does not check the type of the Result's data, so a mismatch only surfaces
        // where onBillSplitDetails reads it.
        activity.onBillSplitDetails((Result) obj);
    }
}
