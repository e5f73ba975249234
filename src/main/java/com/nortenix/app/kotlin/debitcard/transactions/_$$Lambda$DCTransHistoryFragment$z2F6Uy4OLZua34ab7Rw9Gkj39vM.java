package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DCTransHistoryFragment$z2F6Uy4OLZua34ab7Rw9Gkj39vM implements Observer {
    public final DCTransHistoryFragment f$0;

    static {
        // If the library is missing, later uses of this class fail with NoClassDefFoundError, not
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$DCTransHistoryFragment$z2F6Uy4OLZua34ab7Rw9Gkj39vM(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    @Override
    public final native void onChanged(Object value);
}
