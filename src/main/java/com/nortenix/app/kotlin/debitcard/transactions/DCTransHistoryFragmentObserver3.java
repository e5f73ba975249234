package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver3 implements Observer {
    public final DCTransHistoryFragment f$0;

    public DCTransHistoryFragmentObserver3(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    /**
     * The raw Observer type means the value arrives untyped: here the picked from-date.
     */
    @Override
    public final void onChanged(Object value) {
        f$0.replaceSubscription(null, (String) value, f$0.getEndDate());
    }
}
