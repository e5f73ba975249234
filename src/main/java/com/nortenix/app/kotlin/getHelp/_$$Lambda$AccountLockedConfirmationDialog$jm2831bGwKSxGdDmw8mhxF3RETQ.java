package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class _$$Lambda$AccountLockedConfirmationDialog$jm2831bGwKSxGdDmw8mhxF3RETQ implements View.OnClickListener {
    public final AccountLockedConfirmationDialog f$0;

    public _$$Lambda$AccountLockedConfirmationDialog$jm2831bGwKSxGdDmw8mhxF3RETQ(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.f$0 = accountLockedConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        f$0.onNegativeAction(f$0.getDialog());
    }
}
