package com.nortenix.app.dispute.ui.main;

import android.content.Intent;
import android.view.View;

import com.nortenix.app.dispute.ui.newdispute.NewDisputeMainActivity;

import kotlin.Unit;

/**
 * New-dispute button: once the wallet is found active, opens the new-dispute flow.
 */
public final class DisputeMainFragmentClickListener implements View.OnClickListener {
    public final DisputeMainFragment f$0;

    public DisputeMainFragmentClickListener(DisputeMainFragment disputeMainFragment) {
        this.f$0 = disputeMainFragment;
    }

    @Override
    public final void onClick(View view) {
        f$0.checkWalletStatus(() -> {
            f$0.startActivityForResult(new Intent(f$0.requireContext(), NewDisputeMainActivity.class),
                    DisputeMainFragment.REQUEST_NEW_DISPUTE);
            return Unit.INSTANCE;
        });
    }
}
