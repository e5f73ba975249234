package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer on the same activity. LiveData delivers onChanged on the main thread, so the native
 * body runs there.
 */
public final class BankAccountNumberActivityObserver implements Observer {
    public final BankAccountNumberActivity activity;

    // The handler body is implemented in this native library.

    public BankAccountNumberActivityObserver(BankAccountNumberActivity bankAccountNumberActivity) {
        this.activity = bankAccountNumberActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onLinkedAccounts(obj);
    }
}
