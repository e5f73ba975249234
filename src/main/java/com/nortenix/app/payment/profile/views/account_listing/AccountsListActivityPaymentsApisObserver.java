package com.nortenix.app.payment.profile.views.account_listing;

import androidx.lifecycle.Observer;

public final class AccountsListActivityPaymentsApisObserver implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity activity;

    public AccountsListActivityPaymentsApisObserver(AccountsListActivity accountsListActivity) {
        // The activity stays reachable for as long as the LiveData keeps this observer registered.
        this.activity = accountsListActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
