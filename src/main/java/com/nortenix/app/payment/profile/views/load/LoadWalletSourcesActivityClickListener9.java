package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener9 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;

    public LoadWalletSourcesActivityClickListener9(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    /**
     * The View argument is the clicked view; the captured activity, not the view, gives this
     * handler its context.
     */
    @Override
    public final native void onClick(View view);
}
