package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Observer for MyMoneyActivity. onChanged may receive null if the LiveData holds a null value.
 */
public final class MyMoneyActivityObserver1 implements Observer {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityObserver1(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
