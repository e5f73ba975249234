package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener5 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The field is final, set once in the constructor and never reassigned.
     */
    public final LoadWalletSourcesActivity f$0;

    public LoadWalletSourcesActivityClickListener5(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
