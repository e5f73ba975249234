package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class MyMoneyActivityClickListener3 implements View.OnClickListener {
    public final MyMoneyActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public MyMoneyActivityClickListener3(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    /**
     * Calling onClick throws UnsatisfiedLinkError at call time if no matching native symbol was
     * bound.
     */
    @Override
    public final native void onClick(View view);
}
