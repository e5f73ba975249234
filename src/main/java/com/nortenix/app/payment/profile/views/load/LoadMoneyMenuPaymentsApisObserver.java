package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

/**
 * Although the class name says LoadMoneyMenu, this observer is bound to LoadWalletSourcesActivity.
 */
public final class LoadMoneyMenuPaymentsApisObserver implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;

    public LoadMoneyMenuPaymentsApisObserver(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
