package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * The next button of the activity captured at construction: checks the form and moves on to the
 * split.
 */
public final class BillSplitEnterAmountActivityLambda3 implements View.OnClickListener {
    public final BillSplitEnterAmountActivity activity;

    public BillSplitEnterAmountActivityLambda3(BillSplitEnterAmountActivity billSplitEnterAmountActivity) {
        this.activity = billSplitEnterAmountActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNextButtonClicked();
    }
}
