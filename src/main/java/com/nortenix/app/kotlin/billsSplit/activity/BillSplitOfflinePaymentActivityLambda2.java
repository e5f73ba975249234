package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Observer for the offline payment screen; while registered, it keeps that activity reachable.
 */
public final class BillSplitOfflinePaymentActivityLambda2 implements Observer {
    public final BillSplitOfflinePaymentActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitOfflinePaymentActivityLambda2(BillSplitOfflinePaymentActivity billSplitOfflinePaymentActivity) {
        this.activity = billSplitOfflinePaymentActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
