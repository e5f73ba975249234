package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener10 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener10(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        // The activity is held by a strong reference, so clearing the view's listener releases it.
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
