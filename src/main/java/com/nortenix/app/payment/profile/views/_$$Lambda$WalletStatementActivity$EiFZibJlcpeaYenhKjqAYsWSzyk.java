package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

public final class _$$Lambda$WalletStatementActivity$EiFZibJlcpeaYenhKjqAYsWSzyk implements Observer {
    public final WalletStatementActivity f$0;
    public final String f$1;
    public final String f$2;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$WalletStatementActivity$EiFZibJlcpeaYenhKjqAYsWSzyk(WalletStatementActivity walletStatementActivity, String str, String str2) {
        this.f$0 = walletStatementActivity;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final native void onChanged(Object obj);
}
