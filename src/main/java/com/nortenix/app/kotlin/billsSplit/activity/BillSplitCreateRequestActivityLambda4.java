package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * Captures only the activity; the emitted value is the Result of the create-bill-split call.
 */
public final class BillSplitCreateRequestActivityLambda4 implements Observer {
    public final BillSplitCreateRequestActivity activity;

    public BillSplitCreateRequestActivityLambda4(BillSplitCreateRequestActivity billSplitCreateRequestActivity) {
        this.activity = billSplitCreateRequestActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onBillSplitCreated((Result<?>) obj);
    }
}
