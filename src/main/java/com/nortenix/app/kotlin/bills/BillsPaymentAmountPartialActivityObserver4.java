/*
 * Observer for the held activity whose onChanged is native, bound from the library loaded below.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountPartialActivityObserver4 implements Observer {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityObserver4(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Runs at class initialization so onChanged is bound before use; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
