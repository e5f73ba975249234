/*
 * On each change, casts the value to NetworkState and passes it to the active-disputes fragment's
 * showNetworkState; any other value type throws ClassCastException.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

public final class ActiveDisputesFragmentObserver2 implements Observer {
    public final ActiveDisputesFragment fragment;

    public ActiveDisputesFragmentObserver2(ActiveDisputesFragment activeDisputesFragment) {
        this.fragment = activeDisputesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        fragment.showNetworkState((com.nortenix.common.model.NetworkState) obj);
    }
}
