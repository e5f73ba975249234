package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler holding the activity. Registering it on a view keeps the activity reachable
 * through that view.
 */
public final class MyMoneyActivityClickListener1 implements View.OnClickListener {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityClickListener1(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
