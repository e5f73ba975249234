package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityDownloadAssetsObserver1 implements Observer {
    public final HomeActivity activity;


    public HomeActivityDownloadAssetsObserver1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; value is untyped because Observer is used raw.
     */
    @Override
    public final void onChanged(Object value) {
        DownloadAssetsAction1.invokeLambda5(activity, (com.nortenix.common.model.Result<?>) value);
    }
}
