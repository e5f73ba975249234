package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener9 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener9(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    /**
     * The View argument is the clicked view; the captured activity, not the view, gives this
     * handler its context.
     */
    @Override
    public final native void onClick(View view);
}
