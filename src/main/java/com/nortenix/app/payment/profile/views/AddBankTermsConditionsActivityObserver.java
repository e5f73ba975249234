package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer for this activity. The library loads during class initialization, and repeat loads of
 * the same name are ignored.
 */
public final class AddBankTermsConditionsActivityObserver implements Observer {
    public final AddBankTermsConditionsActivity activity;

    // The handler body is implemented in this native library.

    public AddBankTermsConditionsActivityObserver(AddBankTermsConditionsActivity addBankTermsConditionsActivity) {
        this.activity = addBankTermsConditionsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onAddBankStarted(obj);
    }
}
