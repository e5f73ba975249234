package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/** The new-split button: checks the wallet, then asks for the people to split with. */
public final class BillSplitListActivityLambda1 implements View.OnClickListener {
    public final BillSplitListActivity activity;

    public BillSplitListActivityLambda1(BillSplitListActivity billSplitListActivity) {
        this.activity = billSplitListActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNewBillSplit();
    }
}
