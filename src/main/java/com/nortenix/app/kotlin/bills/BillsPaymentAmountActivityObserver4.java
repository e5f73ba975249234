/*
 * Observer holding the activity whose onChanged runs native code from the library named in the
 * static block.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver4 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver4(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Loaded once when the class initializes, before onChanged can be called; a missing
        // library throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
