package com.nortenix.app.payment.transaction.ui;

/**
 * Runnable bound to a TransactionHistoryFragment. run is implemented natively.
 */
public final class _$$Lambda$TransactionHistoryFragment$1fb0HHSJ5TyuGVgcMUbja1OvWhM implements Runnable {
    public final TransactionHistoryFragment f$0;

    static {
        // Loads the library that holds run. Without it, this class cannot initialize.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionHistoryFragment$1fb0HHSJ5TyuGVgcMUbja1OvWhM(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final native void run();
}
