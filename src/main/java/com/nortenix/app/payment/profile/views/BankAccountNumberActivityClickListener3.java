package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class BankAccountNumberActivityClickListener3 implements View.OnClickListener {
    public final BankAccountNumberActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public BankAccountNumberActivityClickListener3(BankAccountNumberActivity bankAccountNumberActivity) {
        this.activity = bankAccountNumberActivity;
    }

    /**
     * onClick receives only the clicked view. The activity comes solely from the field set at
     * construction.
     */
    @Override
    public final native void onClick(View view);
}
