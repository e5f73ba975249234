/*
 * LiveData observer that hands each new paged list of transaction items to the fragment's
 * onTransactionsPaged. The unchecked cast relies on the source emitting only
 * PagedList<TransactionBaseItem>.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver1 implements Observer {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentObserver1(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        fragment.onTransactionsPaged((androidx.paging.PagedList<com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem>) value);
    }
}
