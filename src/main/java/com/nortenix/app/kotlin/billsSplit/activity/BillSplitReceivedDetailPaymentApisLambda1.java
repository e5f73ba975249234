package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Although the class name says PaymentApis, this observer captures BillSplitReceivedDetailActivity
 * and hands it to native onChanged.
 */
public final class BillSplitReceivedDetailPaymentApisLambda1 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailPaymentApisLambda1(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
