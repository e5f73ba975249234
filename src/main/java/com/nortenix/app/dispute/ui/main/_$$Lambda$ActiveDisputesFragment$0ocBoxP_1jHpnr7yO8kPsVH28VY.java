package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback bound to one fragment; its native onRefresh needs the library loaded
 * below.
 */
public final class _$$Lambda$ActiveDisputesFragment$0ocBoxP_1jHpnr7yO8kPsVH28VY implements SwipeRefreshLayout.OnRefreshListener {
    public final ActiveDisputesFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ActiveDisputesFragment$0ocBoxP_1jHpnr7yO8kPsVH28VY(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    public final native void onRefresh();
}
