package com.nortenix.app.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class UnloadMoneyActivityListCallback implements MaterialDialog.ListCallback {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityListCallback(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    /**
     * Receives the clicked index and label from the MaterialDialog list; and the index picks
     * the account.
     */
    @Override
    public final void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        activity.onAccountSelected(which);
    }
}
