package com.nortenix.app.dispute.ui.main;

import com.nortenix.app.databinding.FragmentActiveDisputesBinding;

/**
 * Runnable that captures the fragment's view binding, not the fragment itself; run is native.
 */
public final class _$$Lambda$ActiveDisputesFragment$7nKWTdoLB4B_ZvUwH7IZ0apRaPo implements Runnable {
    public final FragmentActiveDisputesBinding f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ActiveDisputesFragment$7nKWTdoLB4B_ZvUwH7IZ0apRaPo(FragmentActiveDisputesBinding fragmentActiveDisputesBinding) {
        this.f$0 = fragmentActiveDisputesBinding;
    }

    @Override
    public final native void run();
}
