package com.nortenix.app.dispute.ui.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.NetworkState;

/**
 * Observer holding a DisputeMainFragment reference: the main screen's progress bar shows while the
 * observed ticket list is loading.
 */
public final class DisputeMainFragmentObserver implements Observer {
    public final DisputeMainFragment f$0;

    public DisputeMainFragmentObserver(DisputeMainFragment disputeMainFragment) {
        this.f$0 = disputeMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (f$0.getView() == null) return;
        f$0.getBinding().progressBar.setVisibility(NetworkState.Companion.getLOADING().equals(obj) ? View.VISIBLE : View.GONE);
    }
}
