package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver1 implements Observer {
    public final DCTransHistoryFragment f$0;

    public DCTransHistoryFragmentObserver1(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        f$0.onTransactionsPaged((androidx.paging.PagedList<com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem>) value);
    }
}
