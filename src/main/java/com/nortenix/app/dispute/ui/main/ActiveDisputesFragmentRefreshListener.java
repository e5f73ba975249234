package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback bound to one fragment: reloads its lists.
 */
public final class ActiveDisputesFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ActiveDisputesFragment f$0;

    public ActiveDisputesFragmentRefreshListener(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    public final void onRefresh() {
        f$0.refreshData();
    }
}
