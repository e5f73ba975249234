package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

/**
 * Observer holding a DisputeMainFragment reference; onChanged receives each emitted value untyped.
 */
public final class _$$Lambda$DisputeMainFragment$STXNc1p3ye_M_IfF5FXXtyvGNzM implements Observer {
    public final DisputeMainFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$DisputeMainFragment$STXNc1p3ye_M_IfF5FXXtyvGNzM(DisputeMainFragment disputeMainFragment) {
        this.f$0 = disputeMainFragment;
    }

    @Override
    public final native void onChanged(Object obj);
}
