package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$z2F6Uy4OLZua34ab7Rw9Gkj39vM implements Observer {
    public final DCTransHistoryFragment f$0;

    public _$$Lambda$DCTransHistoryFragment$z2F6Uy4OLZua34ab7Rw9Gkj39vM(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (com.nortenix.common.model.NetworkState.Companion.getLOADING().equals(value)) f$0.showProgressDialog(); else f$0.hideProgressDialog();
    }
}
