/*
 * Runnable holding the activity; run executes native code from the library loaded in the static
 * block.
 */
package com.nortenix.app.kotlin.bills;

public final class BillsPaymentAmountPartialActivityRunnable implements Runnable {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityRunnable(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void run();

    static {
        // Loaded when the class initializes, before run can be called; a missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
