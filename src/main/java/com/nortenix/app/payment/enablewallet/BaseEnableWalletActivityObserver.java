package com.nortenix.app.payment.enablewallet;

import androidx.lifecycle.Observer;

public final class BaseEnableWalletActivityObserver implements Observer<Object> {
    /**
     * The field is typed to the base class, so any subclass activity can supply this observer with
     * the same native handling.
     */
    public final BaseEnableWalletActivity activity;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public BaseEnableWalletActivityObserver(BaseEnableWalletActivity baseEnableWalletActivity) {
        this.activity = baseEnableWalletActivity;
    }

    @Override
    public final native void onChanged(Object t);
}
