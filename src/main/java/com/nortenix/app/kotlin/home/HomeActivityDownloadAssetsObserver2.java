package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

/**
 * A stateless observer shared through one eagerly created INSTANCE. Each change is cast to Result
 * and handed to a static handler, with no activity involved.
 */
public final class HomeActivityDownloadAssetsObserver2 implements Observer {
    public static final HomeActivityDownloadAssetsObserver2 INSTANCE;

    static {
        INSTANCE = new HomeActivityDownloadAssetsObserver2();
    }

    @Override
    public final void onChanged(Object value) {
        DownloadAssetsAction1.invokeLambda2((com.nortenix.common.model.Result<?>) value);
    }
}
