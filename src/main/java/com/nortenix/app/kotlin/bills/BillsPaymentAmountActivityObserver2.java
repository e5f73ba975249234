package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver2 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver2(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    @Override
    public final native void onChanged(Object obj);

    static {
        // Class initialization fails with UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("dilates");
    }
}
