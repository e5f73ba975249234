package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$MVRXmovIL6VSDpk1DdWbZJUm4Ek implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;
    /**
     * The string is fixed at construction, so later changes to the source value do not reach this
     * listener.
     */
    public final String f$1;

    public _$$Lambda$LoadWalletSourcesActivity$MVRXmovIL6VSDpk1DdWbZJUm4Ek(LoadWalletSourcesActivity loadWalletSourcesActivity, String str) {
        this.f$0 = loadWalletSourcesActivity;
        this.f$1 = str;
    }

    @Override
    public final native void onClick(View view);
}
