package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * LiveData observer whose only state is the activity; while it stays registered, it keeps that
 * activity reachable.
 */
public final class AddBankOTPActivityObserver implements Observer {
    public final AddBankOTPActivity activity;

    // The handler body is implemented in this native library.

    public AddBankOTPActivityObserver(AddBankOTPActivity addBankOTPActivity) {
        this.activity = addBankOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onAddBankVerified(obj);
    }
}
