package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver3 implements Observer {
    public final HomeActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public HomeActivityObserver3(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final native void onChanged(Object value);
}
