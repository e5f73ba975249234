package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$StPaH5M5lOruxf_P1pZQSIkhBb8 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadWalletSourcesActivity$StPaH5M5lOruxf_P1pZQSIkhBb8(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        // This has the same shape as the other listeners that capture only the activity; only the
        // native body tells them apart.
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onClick(View view);
}
