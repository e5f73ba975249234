package com.nortenix.app.payment.transaction.ui;

import com.nortenix.common.model.NetworkState;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: when the first page has loaded, the list is brought back to its top.
 */
public final class TransactionHistoryFragmentObserver2 implements Observer {
    public final TransactionHistoryFragment f$0;

    public TransactionHistoryFragmentObserver2(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        if (NetworkState.Companion.getLOADED().equals(obj) && f$0.getView() != null) {
            f$0.getView().post(new TransactionHistoryFragmentRunnable(f$0));
        }
    }
}
