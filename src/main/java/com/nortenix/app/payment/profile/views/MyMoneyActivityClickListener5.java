package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler. All these handler classes load the same library, which is loaded only once per
 * class loader.
 */
public final class MyMoneyActivityClickListener5 implements View.OnClickListener {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityClickListener5(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
