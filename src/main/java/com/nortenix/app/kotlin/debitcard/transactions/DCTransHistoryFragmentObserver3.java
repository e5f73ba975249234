package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver3 implements Observer {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentObserver3(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    /**
     * The raw Observer type means the value arrives untyped: here the picked from-date.
     */
    @Override
    public final void onChanged(Object value) {
        fragment.replaceSubscription(null, (String) value, fragment.getEndDate());
    }
}
