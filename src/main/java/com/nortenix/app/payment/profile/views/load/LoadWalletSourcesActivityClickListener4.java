package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener4 implements View.OnClickListener {
    static {
        // This runs once, when the class is first initialised, so the first listener built pays
        // the library load cost.
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener4(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
