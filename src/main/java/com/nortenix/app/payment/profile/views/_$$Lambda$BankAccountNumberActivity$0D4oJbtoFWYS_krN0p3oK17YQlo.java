package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class _$$Lambda$BankAccountNumberActivity$0D4oJbtoFWYS_krN0p3oK17YQlo implements View.OnClickListener {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$BankAccountNumberActivity$0D4oJbtoFWYS_krN0p3oK17YQlo(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    /**
     * Renaming this class, its package or this method can break the link to the native
     * implementation.
     */
    @Override
    public final native void onClick(View view);
}
