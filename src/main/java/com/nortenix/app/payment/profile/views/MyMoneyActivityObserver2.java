package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;

/**
 * Another observer on the same activity. Its Java side matches the first one; only the native body
 * differs.
 */
public final class MyMoneyActivityObserver2 implements Observer {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityObserver2(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
