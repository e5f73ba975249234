package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class _$$Lambda$AccountsListActivity$iV56_rEn_L8_x10xsFvyMwzc47U implements View.OnClickListener {
    static {
        // Loading the same library again in one class loader does nothing, so each listener class
        // can safely ask for it.
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity f$0;

    public _$$Lambda$AccountsListActivity$iV56_rEn_L8_x10xsFvyMwzc47U(AccountsListActivity accountsListActivity) {
        this.f$0 = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
