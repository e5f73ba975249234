/*
 * On each change, casts the value to NetworkState and hands it to the closed-disputes fragment's
 * showNetworkState; a value of another type throws ClassCastException.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

public final class ClosedDisputesFragmentObserver2 implements Observer {
    public final ClosedDisputesFragment fragment;

    public ClosedDisputesFragmentObserver2(ClosedDisputesFragment closedDisputesFragment) {
        this.fragment = closedDisputesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        fragment.showNetworkState((com.nortenix.common.model.NetworkState) obj);
    }
}
