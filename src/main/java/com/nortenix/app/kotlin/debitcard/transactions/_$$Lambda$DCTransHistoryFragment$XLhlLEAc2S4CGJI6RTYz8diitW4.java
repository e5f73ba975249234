package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$XLhlLEAc2S4CGJI6RTYz8diitW4 implements Observer {
    public final DCTransHistoryFragment f$0;

    /**
     * Observing one LiveData with this same instance under two different owners throws
     * IllegalArgumentException.
     */
    public _$$Lambda$DCTransHistoryFragment$XLhlLEAc2S4CGJI6RTYz8diitW4(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        f$0.replaceSubscription(null, f$0.getStartDate(), (String) value);
    }
}
