/*
 * A click does not start the new-dispute flow directly; it hands checkWalletStatus a callback, so
 * the activity launches only if that check invokes the callback. The callback starts
 * NewDisputeMainActivity for a result under REQUEST_NEW_DISPUTE and returns Unit.INSTANCE, because
 * it is a Kotlin function type that returns Unit.
 */
package com.nortenix.app.dispute.ui.main;

import android.content.Intent;
import android.view.View;

import com.nortenix.app.dispute.ui.newdispute.NewDisputeMainActivity;

import kotlin.Unit;

/**
 * New-dispute button: once the wallet is found active, opens the new-dispute flow.
 */
public final class DisputeMainFragmentClickListener implements View.OnClickListener {
    public final DisputeMainFragment fragment;

    public DisputeMainFragmentClickListener(DisputeMainFragment disputeMainFragment) {
        this.fragment = disputeMainFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.checkWalletStatus(() -> {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), NewDisputeMainActivity.class),
                    DisputeMainFragment.REQUEST_NEW_DISPUTE);
            return Unit.INSTANCE;
        });
    }
}
