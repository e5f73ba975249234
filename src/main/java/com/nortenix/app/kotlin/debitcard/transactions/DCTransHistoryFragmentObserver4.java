/*
 * LiveData observer for the picked end date. It restarts the fragment's subscription with the
 * current start date and the new value as end date.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver4 implements Observer {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentObserver4(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.replaceSubscription(null, fragment.getStartDate(), (String) value);
    }
}
