package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyActivityPaymentApisObserver4 implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadMoneyActivity activity;

    public LoadMoneyActivityPaymentApisObserver4(LoadMoneyActivity loadMoneyActivity) {
        // The activity is held strongly, not weakly, so it stays alive while this observer is
        // registered.
        this.activity = loadMoneyActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
