package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

/**
 * A second raw Observer on the same fragment type; each instance keeps its own fragment reference.
 */
public final class _$$Lambda$ActiveDisputesFragment$qg3fFOWG_fb_l7HGY9hatcemr0g implements Observer {
    public final ActiveDisputesFragment f$0;

    public _$$Lambda$ActiveDisputesFragment$qg3fFOWG_fb_l7HGY9hatcemr0g(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        f$0.showNetworkState((com.nortenix.common.model.NetworkState) obj);
    }
}
