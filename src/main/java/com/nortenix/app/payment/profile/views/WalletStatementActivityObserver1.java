package com.nortenix.app.payment.profile.views;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * A month statement's link: the file is saved under fileName and opened, description shown once saved; a failure is shown.
 */
public final class WalletStatementActivityObserver1 implements Observer {
    public final WalletStatementActivity activity;
    public final String fileName;
    public final String description;


    /**
     * Strings are stored in constructor order, str as fileName and str2 as description. Swapping the arguments
     * silently swaps the fields.
     */
    public WalletStatementActivityObserver1(WalletStatementActivity walletStatementActivity, String str, String str2) {
        this.activity = walletStatementActivity;
        this.fileName = str;
        this.description = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        Result<?> result = (Result<?>) obj;
        activity.hideProgressDialog();
        if (result == null) return;
        if (result.getSuccess() && result.getData() != null) {
            activity.downloadStatement(String.valueOf(result.getData()), fileName, description);
        } else {
            activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
