package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Holds only the activity, so any other data the click needs must come from it or from the view.
 */
public final class MyMoneyActivityClickListener4 implements View.OnClickListener {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityClickListener4(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
