package com.nortenix.app.payment.transaction.ui;

import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment. onChanged is native and receives an
 * untyped Object.
 */
public final class _$$Lambda$TransactionHistoryFragment$y2r00gqCOjOXIYwr23a6CbN7Pbc implements Observer {
    public final TransactionHistoryFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionHistoryFragment$y2r00gqCOjOXIYwr23a6CbN7Pbc(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final native void onChanged(Object obj);
}
