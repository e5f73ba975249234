/*
 * The body matches the month observer's. A successful result with data has that data turned into a
 * string and passed to downloadStatement with the stored fileName and description. Any other
 * result shows its error message.
 */
package com.nortenix.app.payment.profile.views;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * The fiscal-year statement's link: saved under fileName and opened; a failure is shown.
 */
public final class WalletStatementActivityObserver2 implements Observer {
    public final WalletStatementActivity activity;
    public final String fileName;
    public final String description;


    public WalletStatementActivityObserver2(WalletStatementActivity walletStatementActivity, String str, String str2) {
        this.activity = walletStatementActivity;
        this.fileName = str;
        this.description = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        Result<?> result = (Result<?>) obj;
        // The progress dialog is hidden before the null check, so even a null emission dismisses
        // it.
        activity.hideProgressDialog();
        if (result == null) return;
        // A success whose data is null falls through to the error branch.
        if (result.getSuccess() && result.getData() != null) {
            activity.downloadStatement(String.valueOf(result.getData()), fileName, description);
        } else {
            activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
