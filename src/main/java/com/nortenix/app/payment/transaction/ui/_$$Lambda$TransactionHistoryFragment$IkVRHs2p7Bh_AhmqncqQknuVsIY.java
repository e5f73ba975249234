package com.nortenix.app.payment.transaction.ui;

import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment. The untyped value is handled in native
 * code.
 */
public final class _$$Lambda$TransactionHistoryFragment$IkVRHs2p7Bh_AhmqncqQknuVsIY implements Observer {
    public final TransactionHistoryFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionHistoryFragment$IkVRHs2p7Bh_AhmqncqQknuVsIY(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final native void onChanged(Object obj);
}
