package com.nortenix.app.dispute.ui.main;

import com.nortenix.app.databinding.FragmentActiveDisputesBinding;

/**
 * Runnable that captures the fragment's view binding, not the fragment itself; run stops the
 * refresh spinner.
 */
public final class ActiveDisputesFragmentRunnable implements Runnable {
    public final FragmentActiveDisputesBinding f$0;

    public ActiveDisputesFragmentRunnable(FragmentActiveDisputesBinding fragmentActiveDisputesBinding) {
        this.f$0 = fragmentActiveDisputesBinding;
    }

    @Override
    public final void run() {
        f$0.swipeToRefresh.setRefreshing(false);
    }
}
