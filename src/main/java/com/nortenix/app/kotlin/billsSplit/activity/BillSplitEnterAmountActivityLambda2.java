/*
 * Runnable that tells the captured amount-entry activity that focus or click is present, by
 * calling hasFocusOrClick with true when run.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

public final class BillSplitEnterAmountActivityLambda2 implements Runnable {
    public final BillSplitEnterAmountActivity activity;

    public BillSplitEnterAmountActivityLambda2(BillSplitEnterAmountActivity billSplitEnterAmountActivity) {
        this.activity = billSplitEnterAmountActivity;
    }

    @Override
    public final void run() {
        activity.hasFocusOrClick(true);
    }
}
