package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$l11YfXuLo6y1RxVM_M4KoCuvCZg implements View.OnClickListener {
    static {
        // If the library cannot be found, class initialisation fails with UnsatisfiedLinkError
        // before any instance exists.
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadWalletSourcesActivity$l11YfXuLo6y1RxVM_M4KoCuvCZg(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
