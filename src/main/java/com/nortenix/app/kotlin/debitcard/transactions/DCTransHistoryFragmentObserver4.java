package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver4 implements Observer {
    public final DCTransHistoryFragment f$0;

    /**
     * Observing one LiveData with this same instance under two different owners throws
     * IllegalArgumentException.
     */
    public DCTransHistoryFragmentObserver4(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        f$0.replaceSubscription(null, f$0.getStartDate(), (String) value);
    }
}
