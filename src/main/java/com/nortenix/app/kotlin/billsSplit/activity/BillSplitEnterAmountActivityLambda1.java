/*
 * Runnable that tells the captured amount-entry activity that focus or click is lost, by calling
 * hasFocusOrClick with false when run.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

public final class BillSplitEnterAmountActivityLambda1 implements Runnable {
    public final BillSplitEnterAmountActivity activity;

    public BillSplitEnterAmountActivityLambda1(BillSplitEnterAmountActivity billSplitEnterAmountActivity) {
        this.activity = billSplitEnterAmountActivity;
    }

    @Override
    public final void run() {
        activity.hasFocusOrClick(false);
    }
}
