package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler for NoWalletIndicatorActivity. It stores no view of its own and receives the
 * clicked view as its only argument.
 */
public final class NoWalletIndicatorActivityClickListener implements View.OnClickListener {
    public final NoWalletIndicatorActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public NoWalletIndicatorActivityClickListener(NoWalletIndicatorActivity noWalletIndicatorActivity) {
        this.activity = noWalletIndicatorActivity;
    }

    @Override
    public final native void onClick(View view);
}
