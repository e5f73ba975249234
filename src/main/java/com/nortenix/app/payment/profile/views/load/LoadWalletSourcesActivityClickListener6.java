package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener6 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;
    /**
     * The string is fixed at construction, so later changes to the source value do not reach this
     * listener.
     */
    public final String f$1;

    public LoadWalletSourcesActivityClickListener6(LoadWalletSourcesActivity loadWalletSourcesActivity, String str) {
        this.activity = loadWalletSourcesActivity;
        this.f$1 = str;
    }

    @Override
    public final native void onClick(View view);
}
