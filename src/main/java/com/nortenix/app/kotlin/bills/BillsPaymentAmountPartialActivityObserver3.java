/*
 * Observer holding the activity; onChanged runs native code from the library named in the static
 * block.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountPartialActivityObserver3 implements Observer {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityObserver3(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Loaded once at class initialization, before any onChanged call; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
