package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver1 implements Observer {
    public final HomeActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public HomeActivityObserver1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Raw Observer type, so value arrives as an Object; the body is native.
     */
    @Override
    public final native void onChanged(Object value);
}
