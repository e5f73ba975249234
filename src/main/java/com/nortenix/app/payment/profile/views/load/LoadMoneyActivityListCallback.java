package com.nortenix.app.payment.profile.views.load;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class LoadMoneyActivityListCallback implements MaterialDialog.ListCallback {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityListCallback(LoadMoneyActivity loadMoneyActivity) {
        this.activity = loadMoneyActivity;
    }

    /**
     * Called with the chosen row's position i and its text; it selects that account.
     */
    @Override // com.afollestad.materialdialogs.MaterialDialog.ListCallback
    public final void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        this.activity.onAccountSelected(i);
    }
}
