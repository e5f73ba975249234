package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler. The library load in the static block completes before the first instance can be
 * constructed.
 */
public final class MyMoneyActivityClickListener2 implements View.OnClickListener {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityClickListener2(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
