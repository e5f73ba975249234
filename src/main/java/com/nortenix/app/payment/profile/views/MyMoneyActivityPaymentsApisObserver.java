package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer whose class name includes MyMoneyActivity_PaymentsApisKt. It still captures only the
 * activity, and onChanged runs on the main thread.
 */
public final class MyMoneyActivityPaymentsApisObserver implements Observer {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityPaymentsApisObserver(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
