package com.nortenix.app.dispute.ui.main;

import android.view.View;

/**
 * Click listener bound to one fragment instance; the tapped View goes to the native onClick.
 */
public final class _$$Lambda$DisputeMainFragment$p_NOLSiyhRUJ1wvZalWAbED5SuY implements View.OnClickListener {
    public final DisputeMainFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$DisputeMainFragment$p_NOLSiyhRUJ1wvZalWAbED5SuY(DisputeMainFragment disputeMainFragment) {
        this.f$0 = disputeMainFragment;
    }

    @Override
    public final native void onClick(View view);
}
