package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh hook for the closed disputes list, holding its fragment; the native library
 * loads on class initialization.
 */
public final class _$$Lambda$ClosedDisputesFragment$Ihc2onYUQBG8AIqiOJDY4JORMEY implements SwipeRefreshLayout.OnRefreshListener {
    public final ClosedDisputesFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ClosedDisputesFragment$Ihc2onYUQBG8AIqiOJDY4JORMEY(ClosedDisputesFragment closedDisputesFragment) {
        this.f$0 = closedDisputesFragment;
    }

    @Override
    public final native void onRefresh();
}
