/*
 * Observer for the received-split detail screen whose onChanged is a native method; it receives
 * each emitted value with the captured activity available as a field.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

public final class BillSplitReceivedDetailActivityLambda6 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        // Loaded when the class initializes, so the native onChanged is linked before the observer
        // is ever registered.
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda6(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
