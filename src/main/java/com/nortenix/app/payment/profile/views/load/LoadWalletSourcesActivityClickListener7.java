package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener7 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener7(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        // This has the same shape as the other listeners that capture only the activity; only the
        // native body tells them apart.
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
