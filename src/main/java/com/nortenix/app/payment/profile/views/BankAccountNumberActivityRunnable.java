package com.nortenix.app.payment.profile.views;

/**
 * Runnable holding the activity. Run executes on whatever thread invokes it, because nothing here
 * switches threads.
 */
public final class BankAccountNumberActivityRunnable implements Runnable {
    public final BankAccountNumberActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public BankAccountNumberActivityRunnable(BankAccountNumberActivity bankAccountNumberActivity) {
        this.activity = bankAccountNumberActivity;
    }

    @Override
    public final native void run();
}
