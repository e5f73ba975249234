package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class _$$Lambda$AccountLockedConfirmationDialog$3HkS_gJi5roepOA1K4iTmsyVPCc implements View.OnClickListener {
    public final AccountLockedConfirmationDialog f$0;

    static {
        // Loads the native library once, when the class initializes; without it, the native
        // onClick throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$AccountLockedConfirmationDialog$3HkS_gJi5roepOA1K4iTmsyVPCc(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.f$0 = accountLockedConfirmationDialog;
    }

    @Override
    public final native void onClick(View view);
}
