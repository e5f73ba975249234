package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Second click handler on this activity. Its Java side matches the others; only the native body
 * behind onClick differs.
 */
public final class BankAccountNumberActivityClickListener2 implements View.OnClickListener {
    public final BankAccountNumberActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public BankAccountNumberActivityClickListener2(BankAccountNumberActivity bankAccountNumberActivity) {
        this.activity = bankAccountNumberActivity;
    }

    @Override
    public final native void onClick(View view);
}
