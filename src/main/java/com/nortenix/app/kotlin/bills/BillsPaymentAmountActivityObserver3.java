/*
 * Observer for the held activity; onChanged is native, so posted values are handled by the library
 * loaded below.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver3 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver3(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Binds the native onChanged at class initialization; failure throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
