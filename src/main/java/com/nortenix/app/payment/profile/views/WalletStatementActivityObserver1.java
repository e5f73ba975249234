package com.nortenix.app.payment.profile.views;

import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

/**
 * A month statement's link: the file is saved under f$1 and opened, f$2 shown once saved; a failure is shown.
 */
public final class WalletStatementActivityObserver1 implements Observer {
    public final WalletStatementActivity f$0;
    public final String f$1;
    public final String f$2;


    /**
     * Strings are stored in constructor order, str as f$1 and str2 as f$2. Swapping the arguments
     * silently swaps the fields.
     */
    public WalletStatementActivityObserver1(WalletStatementActivity walletStatementActivity, String str, String str2) {
        this.f$0 = walletStatementActivity;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        Result<?> result = (Result<?>) obj;
        f$0.hideProgressDialog();
        if (result == null) return;
        if (result.getSuccess() && result.getData() != null) {
            f$0.downloadStatement(String.valueOf(result.getData()), f$1, f$2);
        } else {
            f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
