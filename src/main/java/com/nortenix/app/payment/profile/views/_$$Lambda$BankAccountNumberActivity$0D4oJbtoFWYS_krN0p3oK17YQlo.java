package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class _$$Lambda$BankAccountNumberActivity$0D4oJbtoFWYS_krN0p3oK17YQlo implements View.OnClickListener {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.

    public _$$Lambda$BankAccountNumberActivity$0D4oJbtoFWYS_krN0p3oK17YQlo(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.onNextButtonClick(null);
    }
}
