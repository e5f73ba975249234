/*
 * Every refresh gesture calls the held fragment's refreshData. Beyond that fragment reference, the
 * listener keeps no state of its own.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh hook for the closed disputes list, holding its fragment.
 */
public final class ClosedDisputesFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ClosedDisputesFragment fragment;

    public ClosedDisputesFragmentRefreshListener(ClosedDisputesFragment closedDisputesFragment) {
        this.fragment = closedDisputesFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshData();
    }
}
