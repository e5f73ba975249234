package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener1 implements View.OnClickListener {
    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener1(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    /**
     * Android delivers clicks on the main thread, so the UI waits while this native call runs.
     */
    @Override
    public final void onClick(View view) {
        activity.linkBankAccount();
    }
}
