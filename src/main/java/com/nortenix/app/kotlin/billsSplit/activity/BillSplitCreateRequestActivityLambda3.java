package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener holding the activity strongly; while it is attached to a view, that activity
 * stays reachable. Sends the split of the open tab.
 */
public final class BillSplitCreateRequestActivityLambda3 implements View.OnClickListener {
    public final BillSplitCreateRequestActivity activity;

    public BillSplitCreateRequestActivityLambda3(BillSplitCreateRequestActivity billSplitCreateRequestActivity) {
        this.activity = billSplitCreateRequestActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onMainButtonClicked();
    }
}
