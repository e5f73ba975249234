package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class _$$Lambda$AccountLockedConfirmationDialog$3HkS_gJi5roepOA1K4iTmsyVPCc implements View.OnClickListener {
    public final AccountLockedConfirmationDialog f$0;

    public _$$Lambda$AccountLockedConfirmationDialog$3HkS_gJi5roepOA1K4iTmsyVPCc(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.f$0 = accountLockedConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        f$0.onPositiveAction(f$0.getDialog());
    }
}
