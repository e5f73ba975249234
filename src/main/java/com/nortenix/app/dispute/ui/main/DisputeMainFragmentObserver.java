package com.nortenix.app.dispute.ui.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.NetworkState;

/**
 * Observer holding a DisputeMainFragment reference: the main screen's progress bar shows while the
 * observed ticket list is loading.
 */
public final class DisputeMainFragmentObserver implements Observer {
    public final DisputeMainFragment fragment;

    public DisputeMainFragmentObserver(DisputeMainFragment disputeMainFragment) {
        this.fragment = disputeMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (fragment.getView() == null) return;
        fragment.getBinding().progressBar.setVisibility(NetworkState.Companion.getLOADING().equals(obj) ? View.VISIBLE : View.GONE);
    }
}
