package com.nortenix.app.payment.transaction.ui;

import com.nortenix.common.model.NetworkState;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: when the first page has loaded, the list is brought back to its top.
 */
public final class TransactionHistoryFragmentObserver2 implements Observer {
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryFragmentObserver2(TransactionHistoryFragment transactionHistoryFragment) {
        this.fragment = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        if (NetworkState.Companion.getLOADED().equals(obj) && fragment.getView() != null) {
            fragment.getView().post(new TransactionHistoryFragmentRunnable(fragment));
        }
    }
}
