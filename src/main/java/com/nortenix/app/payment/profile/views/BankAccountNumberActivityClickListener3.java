package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class BankAccountNumberActivityClickListener3 implements View.OnClickListener {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public BankAccountNumberActivityClickListener3(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    /**
     * onClick receives only the clicked view. The activity comes solely from the field set at
     * construction.
     */
    @Override
    public final native void onClick(View view);
}
