package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener5 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The field is final, set once in the constructor and never reassigned.
     */
    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener5(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
