package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityDcTransHistoryObserver implements Observer {
    public final HomeActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public HomeActivityDcTransHistoryObserver(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; the activity reference lives as long as this observer does.
     */
    @Override
    public final native void onChanged(Object value);
}
