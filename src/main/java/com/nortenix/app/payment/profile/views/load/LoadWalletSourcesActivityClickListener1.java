package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener1 implements View.OnClickListener {
    public final LoadWalletSourcesActivity f$0;

    public LoadWalletSourcesActivityClickListener1(LoadWalletSourcesActivity loadWalletSourcesActivity) {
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
