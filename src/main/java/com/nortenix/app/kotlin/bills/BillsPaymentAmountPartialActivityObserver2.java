/*
 * Observer keeping the activity for its native onChanged, which handles each value the observed
 * LiveData posts.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountPartialActivityObserver2 implements Observer {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityObserver2(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Loaded when the class initializes, so onChanged is bound first; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
