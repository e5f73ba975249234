package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$kDuNDPBRlVTAfyFwRXWxxu6awEw implements View.OnClickListener {
    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadWalletSourcesActivity$kDuNDPBRlVTAfyFwRXWxxu6awEw(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    /**
     * Android delivers clicks on the main thread, so the UI waits while this native call runs.
     */
    @Override
    public final void onClick(View view) {
        f$0.linkBankAccount();
    }
}
