/*
 * Observer for the held activity; posted values go to a native onChanged bound from the library
 * loaded below.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountPartialActivityObserver1 implements Observer {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityObserver1(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Runs at class initialization, before onChanged; failure throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
