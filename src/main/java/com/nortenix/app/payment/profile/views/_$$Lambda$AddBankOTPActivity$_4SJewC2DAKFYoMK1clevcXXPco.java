package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * LiveData observer whose only state is the activity; while it stays registered, it keeps that
 * activity reachable.
 */
public final class _$$Lambda$AddBankOTPActivity$_4SJewC2DAKFYoMK1clevcXXPco implements Observer {
    public final AddBankOTPActivity f$0;

    // The handler body is implemented in this native library.

    public _$$Lambda$AddBankOTPActivity$_4SJewC2DAKFYoMK1clevcXXPco(AddBankOTPActivity addBankOTPActivity) {
        this.f$0 = addBankOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        f$0.onAddBankVerified(obj);
    }
}
