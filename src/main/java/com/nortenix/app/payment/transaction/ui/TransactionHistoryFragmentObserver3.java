package com.nortenix.app.payment.transaction.ui;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: the first page's reply (with its totals) goes to the parent fragment or activity that hosts the list.
 */
public final class TransactionHistoryFragmentObserver3 implements Observer {
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryFragmentObserver3(TransactionHistoryFragment transactionHistoryFragment) {
        this.fragment = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        TransactionHistoryFragment.TransactionActions actions = fragment.getParentFragment() instanceof TransactionHistoryFragment.TransactionActions
                ? (TransactionHistoryFragment.TransactionActions) fragment.getParentFragment()
                : fragment.getActivity() instanceof TransactionHistoryFragment.TransactionActions ? (TransactionHistoryFragment.TransactionActions) fragment.getActivity() : null;
        if (actions != null && obj != null) actions.onTransactionsUpdated((Result) obj);
    }
}
