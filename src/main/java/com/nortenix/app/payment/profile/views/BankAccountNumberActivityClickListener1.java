package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class BankAccountNumberActivityClickListener1 implements View.OnClickListener {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.

    public BankAccountNumberActivityClickListener1(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.onNextButtonClick(null);
    }
}
