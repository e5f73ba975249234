package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class _$$Lambda$AccountLockedConfirmationDialog$jm2831bGwKSxGdDmw8mhxF3RETQ implements View.OnClickListener {
    public final AccountLockedConfirmationDialog f$0;

    static {
        // The native onClick binds to this library, which is loaded at class initialization,
        // before any click can be delivered.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$AccountLockedConfirmationDialog$jm2831bGwKSxGdDmw8mhxF3RETQ(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.f$0 = accountLockedConfirmationDialog;
    }

    @Override
    public final native void onClick(View view);
}
