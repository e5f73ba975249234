package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$GfMCY4qhp_42QyUVX0Ky6e7Tu7k implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The field is final, set once in the constructor and never reassigned.
     */
    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadWalletSourcesActivity$GfMCY4qhp_42QyUVX0Ky6e7Tu7k(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
