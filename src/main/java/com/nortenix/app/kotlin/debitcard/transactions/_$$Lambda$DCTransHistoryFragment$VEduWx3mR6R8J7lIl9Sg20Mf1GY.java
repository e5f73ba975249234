package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$VEduWx3mR6R8J7lIl9Sg20Mf1GY implements Observer {
    public final DCTransHistoryFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$DCTransHistoryFragment$VEduWx3mR6R8J7lIl9Sg20Mf1GY(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    /**
     * The raw Observer type means the value arrives untyped; the native side must handle its
     * actual type.
     */
    @Override
    public final native void onChanged(Object value);
}
