package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class AccountsListActivityClickListener2 implements View.OnClickListener {
    static {
        // Loading the same library again in one class loader does nothing, so each listener class
        // can safely ask for it.
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity activity;

    public AccountsListActivityClickListener2(AccountsListActivity accountsListActivity) {
        this.activity = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
