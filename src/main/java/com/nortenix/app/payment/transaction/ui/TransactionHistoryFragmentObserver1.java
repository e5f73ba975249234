package com.nortenix.app.payment.transaction.ui;

import androidx.paging.PagedList;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: each paged list of transactions goes into its list group.
 */
public final class TransactionHistoryFragmentObserver1 implements Observer {
    public final TransactionHistoryFragment f$0;

    public TransactionHistoryFragmentObserver1(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        f$0.getPagedListGroup().submitList((PagedList) obj);
    }
}
