/*
 * Each refresh gesture calls refreshData on the stored fragment. The listener keeps no other
 * state, and the fragment must be set at construction.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback bound to one fragment: reloads its lists.
 */
public final class ActiveDisputesFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ActiveDisputesFragment fragment;

    public ActiveDisputesFragmentRefreshListener(ActiveDisputesFragment activeDisputesFragment) {
        this.fragment = activeDisputesFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshData();
    }
}
