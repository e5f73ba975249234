package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityDownloadAssetsObserver1 implements Observer {
    public final HomeActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public HomeActivityDownloadAssetsObserver1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final native void onChanged(Object value);
}
