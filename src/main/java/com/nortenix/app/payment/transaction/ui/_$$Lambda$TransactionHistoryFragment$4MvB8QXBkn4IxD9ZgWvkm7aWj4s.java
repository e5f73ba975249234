package com.nortenix.app.payment.transaction.ui;

import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment. onChanged receives an untyped Object
 * and is handled natively.
 */
public final class _$$Lambda$TransactionHistoryFragment$4MvB8QXBkn4IxD9ZgWvkm7aWj4s implements Observer {
    public final TransactionHistoryFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionHistoryFragment$4MvB8QXBkn4IxD9ZgWvkm7aWj4s(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final native void onChanged(Object obj);
}
