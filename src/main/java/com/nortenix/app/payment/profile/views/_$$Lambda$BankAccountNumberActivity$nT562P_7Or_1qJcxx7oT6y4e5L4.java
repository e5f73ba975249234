package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class _$$Lambda$BankAccountNumberActivity$nT562P_7Or_1qJcxx7oT6y4e5L4 implements View.OnClickListener {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$BankAccountNumberActivity$nT562P_7Or_1qJcxx7oT6y4e5L4(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    /**
     * onClick receives only the clicked view. The activity comes solely from the field set at
     * construction.
     */
    @Override
    public final native void onClick(View view);
}
