/*
 * Forwards a tap to the held dialog's negative action and keeps no other state.
 */
package com.nortenix.app.kotlin.getHelp;

import android.view.View;

public final class AccountLockedConfirmationDialogClickListener2 implements View.OnClickListener {
    public final AccountLockedConfirmationDialog dialog;

    public AccountLockedConfirmationDialogClickListener2(AccountLockedConfirmationDialog accountLockedConfirmationDialog) {
        this.dialog = accountLockedConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes the dialog's getDialog() result back into the dialog.
        dialog.onNegativeAction(dialog.getDialog());
    }
}
