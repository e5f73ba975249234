package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback bound to one fragment: reloads its lists.
 */
public final class _$$Lambda$ActiveDisputesFragment$0ocBoxP_1jHpnr7yO8kPsVH28VY implements SwipeRefreshLayout.OnRefreshListener {
    public final ActiveDisputesFragment f$0;

    public _$$Lambda$ActiveDisputesFragment$0ocBoxP_1jHpnr7yO8kPsVH28VY(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    public final void onRefresh() {
        f$0.refreshData();
    }
}
