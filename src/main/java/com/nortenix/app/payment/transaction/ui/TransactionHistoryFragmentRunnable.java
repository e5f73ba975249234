/*
 * run scrolls rvTransactions back to its first row; TransactionHistoryFragmentObserver2 posts it
 * once the first page has loaded.
 */
package com.nortenix.app.payment.transaction.ui;

import androidx.recyclerview.widget.RecyclerView;
import com.nortenix.app.R;

/**
 * Runnable bound to a TransactionHistoryFragment: scrolls the list to its first row.
 */
public final class TransactionHistoryFragmentRunnable implements Runnable {
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryFragmentRunnable(TransactionHistoryFragment transactionHistoryFragment) {
        this.fragment = transactionHistoryFragment;
    }

    public final void run() {
        // The fragment's view can be gone by the time the posted runnable runs, so a missing view
        // or list is skipped.
        RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.rvTransactions);
        if (list != null) list.scrollToPosition(0);
    }
}
