package com.nortenix.app.payment.profile.views.load;

import android.view.View;

import com.nortenix.app.kotlin.chat.common.model.UIUser;

public final class LoadWalletSourcesActivityClickListener8 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;
    /**
     * The UIUser reference is stored as given, so if that object is mutable, later changes to it
     * are seen at click time.
     */
    public final UIUser f$1;

    public LoadWalletSourcesActivityClickListener8(LoadWalletSourcesActivity loadWalletSourcesActivity, UIUser uIUser) {
        this.f$0 = loadWalletSourcesActivity;
        this.f$1 = uIUser;
    }

    @Override
    public final native void onClick(View view);
}
