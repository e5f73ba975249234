package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class AccountLockedConfirmationDialogClickListener1 implements View.OnClickListener {
    public final AccountLockedConfirmationDialog f$0;

    public AccountLockedConfirmationDialogClickListener1(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.f$0 = accountLockedConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        f$0.onPositiveAction(f$0.getDialog());
    }
}
