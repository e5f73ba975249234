package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh hook for the closed disputes list, holding its fragment.
 */
public final class ClosedDisputesFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ClosedDisputesFragment f$0;

    public ClosedDisputesFragmentRefreshListener(ClosedDisputesFragment closedDisputesFragment) {
        this.f$0 = closedDisputesFragment;
    }

    @Override
    public final void onRefresh() {
        f$0.refreshData();
    }
}
