package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver1 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver1(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /**
     * Raw Observer: the value arrives untyped as Object, with no compile-time check.
     */
    @Override
    public final native void onChanged(Object obj);

    static {
        System.loadLibrary("dilates");
    }
}
