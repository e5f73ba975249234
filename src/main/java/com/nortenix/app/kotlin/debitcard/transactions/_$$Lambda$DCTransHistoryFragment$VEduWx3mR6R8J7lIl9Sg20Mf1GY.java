package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$VEduWx3mR6R8J7lIl9Sg20Mf1GY implements Observer {
    public final DCTransHistoryFragment f$0;

    public _$$Lambda$DCTransHistoryFragment$VEduWx3mR6R8J7lIl9Sg20Mf1GY(DCTransHistoryFragment dCTransHistoryFragment) {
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
