package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class _$$Lambda$AccountsListActivity$0qiYK37_E5QfjALfflbLVA39_TU implements View.OnClickListener {
    static {
        // onClick has no Java body, so this library must be loaded before any click, or the call
        // throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity f$0;

    public _$$Lambda$AccountsListActivity$0qiYK37_E5QfjALfflbLVA39_TU(AccountsListActivity accountsListActivity) {
        this.f$0 = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
