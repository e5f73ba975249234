package com.nortenix.app.payment.transaction.ui;

import androidx.recyclerview.widget.RecyclerView;
import com.nortenix.app.R;

/**
 * Runnable bound to a TransactionHistoryFragment: scrolls the list to its first row.
 */
public final class TransactionHistoryFragmentRunnable implements Runnable {
    public final TransactionHistoryFragment f$0;

    public TransactionHistoryFragmentRunnable(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void run() {
        RecyclerView list = f$0.getView() == null ? null : f$0.getView().findViewById(R.id.rvTransactions);
        if (list != null) list.scrollToPosition(0);
    }
}
