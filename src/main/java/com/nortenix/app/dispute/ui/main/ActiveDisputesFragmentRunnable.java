package com.nortenix.app.dispute.ui.main;

import com.nortenix.app.databinding.FragmentActiveDisputesBinding;

/**
 * Runnable that captures the fragment's view binding, not the fragment itself; run stops the
 * refresh spinner.
 */
public final class ActiveDisputesFragmentRunnable implements Runnable {
    public final FragmentActiveDisputesBinding binding;

    public ActiveDisputesFragmentRunnable(FragmentActiveDisputesBinding fragmentActiveDisputesBinding) {
        this.binding = fragmentActiveDisputesBinding;
    }

    @Override
    public final void run() {
        binding.swipeToRefresh.setRefreshing(false);
    }
}
