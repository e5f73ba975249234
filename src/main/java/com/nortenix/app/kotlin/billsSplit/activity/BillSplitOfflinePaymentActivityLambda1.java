package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener for the offline payment screen; it keeps the activity it was built with and never
 * replaces it.
 */
public final class BillSplitOfflinePaymentActivityLambda1 implements View.OnClickListener {
    public final BillSplitOfflinePaymentActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitOfflinePaymentActivityLambda1(BillSplitOfflinePaymentActivity billSplitOfflinePaymentActivity) {
        this.activity = billSplitOfflinePaymentActivity;
    }

    @Override
    public final native void onClick(View view);
}
