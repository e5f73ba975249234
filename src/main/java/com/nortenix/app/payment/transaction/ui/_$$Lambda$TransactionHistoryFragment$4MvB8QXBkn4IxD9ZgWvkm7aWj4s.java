package com.nortenix.app.payment.transaction.ui;

import androidx.paging.PagedList;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: each paged list of transactions goes into its list group.
 */
public final class _$$Lambda$TransactionHistoryFragment$4MvB8QXBkn4IxD9ZgWvkm7aWj4s implements Observer {
    public final TransactionHistoryFragment f$0;

    public _$$Lambda$TransactionHistoryFragment$4MvB8QXBkn4IxD9ZgWvkm7aWj4s(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        f$0.getPagedListGroup().submitList((PagedList) obj);
    }
}
