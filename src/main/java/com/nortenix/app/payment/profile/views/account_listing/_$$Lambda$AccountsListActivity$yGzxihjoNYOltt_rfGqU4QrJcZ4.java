package com.nortenix.app.payment.profile.views.account_listing;

import android.view.View;

public final class _$$Lambda$AccountsListActivity$yGzxihjoNYOltt_rfGqU4QrJcZ4 implements View.OnClickListener {
    static {
        System.loadLibrary("dilates");
    }

    public final AccountsListActivity f$0;

    public _$$Lambda$AccountsListActivity$yGzxihjoNYOltt_rfGqU4QrJcZ4(AccountsListActivity accountsListActivity) {
        // Holding the activity here keeps it reachable for as long as the clicked view keeps this
        // listener.
        this.f$0 = accountsListActivity;
    }

    @Override
    public final native void onClick(View view);
}
