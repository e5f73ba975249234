/*
 * Runnable holding the activity; run executes native code from the library loaded in the static
 * block.
 */
package com.nortenix.app.kotlin.bills;

public final class BillsPaymentAmountActivityRunnable implements Runnable {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityRunnable(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    @Override
    public final native void run();

    static {
        // Loaded at class initialization, before run can be called.
        System.loadLibrary("dilates");
    }
}
