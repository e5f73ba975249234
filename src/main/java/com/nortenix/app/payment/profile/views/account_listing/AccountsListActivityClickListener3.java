package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class AccountsListActivityClickListener3 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity activity;

    public AccountsListActivityClickListener3(AccountsListActivity accountsListActivity) {
        // Holding the activity here keeps it reachable for as long as the clicked view keeps this
        // listener.
        this.activity = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
