package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

/**
 * Raw Observer bound to one fragment; onChanged takes an untyped Object per LiveData emission.
 */
public final class _$$Lambda$ActiveDisputesFragment$gqIZILbHh674ktdh824d78_5sGI implements Observer {
    public final ActiveDisputesFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ActiveDisputesFragment$gqIZILbHh674ktdh824d78_5sGI(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    public final native void onChanged(Object obj);
}
