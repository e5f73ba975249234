package com.nortenix.app.payment.profile.views.load;

import android.view.View;

import com.nortenix.app.kotlin.chat.common.model.UIUser;

public final class LoadWalletSourcesActivityClickListener8 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;
    /**
     * The UIUser reference is stored as given, so if that object is mutable, later changes to it
     * are seen at click time.
     */
    public final UIUser user;

    public LoadWalletSourcesActivityClickListener8(LoadWalletSourcesActivity loadWalletSourcesActivity, UIUser uIUser) {
        this.activity = loadWalletSourcesActivity;
        this.user = uIUser;
    }

    @Override
    public final native void onClick(View view);
}
