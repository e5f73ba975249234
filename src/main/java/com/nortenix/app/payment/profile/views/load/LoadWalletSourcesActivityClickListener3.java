package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener3 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener3(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        // Only the activity is captured, so the result of a click depends on the activity's state
        // at click time, not at construction.
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
