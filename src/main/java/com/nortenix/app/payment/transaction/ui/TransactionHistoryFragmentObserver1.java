package com.nortenix.app.payment.transaction.ui;

import androidx.paging.PagedList;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: each paged list of transactions goes into its list group.
 */
public final class TransactionHistoryFragmentObserver1 implements Observer {
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryFragmentObserver1(TransactionHistoryFragment transactionHistoryFragment) {
        this.fragment = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        fragment.getPagedListGroup().submitList((PagedList) obj);
    }
}
