package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer on the same activity. LiveData delivers onChanged on the main thread, so the native
 * body runs there.
 */
public final class _$$Lambda$BankAccountNumberActivity$f7orW5iANRWu8eE9wf2Jy4nAQdg implements Observer {
    public final BankAccountNumberActivity f$0;

    // The handler body is implemented in this native library.

    public _$$Lambda$BankAccountNumberActivity$f7orW5iANRWu8eE9wf2Jy4nAQdg(BankAccountNumberActivity bankAccountNumberActivity) {
        this.f$0 = bankAccountNumberActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        f$0.onLinkedAccounts(obj);
    }
}
