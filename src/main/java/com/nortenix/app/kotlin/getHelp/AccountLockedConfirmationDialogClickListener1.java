/*
 * Forwards a tap to the held dialog's positive action and keeps no other state.
 */
package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class AccountLockedConfirmationDialogClickListener1 implements View.OnClickListener {
    public final AccountLockedConfirmationDialog dialog;

    public AccountLockedConfirmationDialogClickListener1(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.dialog = accountLockedConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes the dialog's getDialog() result back into the dialog.
        dialog.onPositiveAction(dialog.getDialog());
    }
}
