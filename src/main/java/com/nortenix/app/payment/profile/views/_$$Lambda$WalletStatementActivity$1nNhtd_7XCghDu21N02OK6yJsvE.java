package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer capturing the activity plus two strings fixed at creation. A different pair of strings
 * needs a new observer instance.
 */
public final class _$$Lambda$WalletStatementActivity$1nNhtd_7XCghDu21N02OK6yJsvE implements Observer {
    public final WalletStatementActivity f$0;
    public final String f$1;
    public final String f$2;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Strings are stored in constructor order, str as f$1 and str2 as f$2. Swapping the arguments
     * silently swaps the fields.
     */
    public _$$Lambda$WalletStatementActivity$1nNhtd_7XCghDu21N02OK6yJsvE(WalletStatementActivity walletStatementActivity, String str, String str2) {
        this.f$0 = walletStatementActivity;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final native void onChanged(Object obj);
}
