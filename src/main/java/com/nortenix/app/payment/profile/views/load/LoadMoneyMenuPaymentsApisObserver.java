package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

/**
 * Although the class name says LoadMoneyMenu, this observer is bound to LoadWalletSourcesActivity.
 */
public final class LoadMoneyMenuPaymentsApisObserver implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity activity;

    public LoadMoneyMenuPaymentsApisObserver(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
