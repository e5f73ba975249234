package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver2 implements Observer {
    public final DCTransHistoryFragment f$0;

    public DCTransHistoryFragmentObserver2(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (com.nortenix.common.model.NetworkState.Companion.getLOADING().equals(value)) f$0.showProgressDialog(); else f$0.hideProgressDialog();
    }
}
