package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class AccountsListActivityClickListener1 implements View.OnClickListener {
    static {
        // onClick has no Java body, so this library must be loaded before any click, or the call
        // throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity activity;

    public AccountsListActivityClickListener1(AccountsListActivity accountsListActivity) {
        this.activity = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
