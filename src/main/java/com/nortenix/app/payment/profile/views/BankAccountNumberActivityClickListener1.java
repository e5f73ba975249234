/*
 * Forwards every click to the activity's onNextButtonClick with null, so the clicked view is never
 * passed on.
 */
package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class BankAccountNumberActivityClickListener1 implements View.OnClickListener {
    public final BankAccountNumberActivity activity;

    // The handler body is implemented in this native library.

    public BankAccountNumberActivityClickListener1(BankAccountNumberActivity bankAccountNumberActivity) {
        this.activity = bankAccountNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNextButtonClick(null);
    }
}
