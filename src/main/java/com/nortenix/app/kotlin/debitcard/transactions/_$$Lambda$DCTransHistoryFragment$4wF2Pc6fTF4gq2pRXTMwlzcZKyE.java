package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$4wF2Pc6fTF4gq2pRXTMwlzcZKyE implements Observer {
    public final DCTransHistoryFragment f$0;

    static {
        // Runs at class initialization, before the constructor, so onChanged always has its native
        // implementation bound.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$DCTransHistoryFragment$4wF2Pc6fTF4gq2pRXTMwlzcZKyE(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final native void onChanged(Object value);
}
