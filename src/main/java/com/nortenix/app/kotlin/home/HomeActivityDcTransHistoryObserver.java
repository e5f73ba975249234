package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityDcTransHistoryObserver implements Observer {
    public final HomeActivity activity;


    public HomeActivityDcTransHistoryObserver(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; the activity reference lives as long as this observer does.
     */
    @Override
    public final void onChanged(Object value) {
        GetDCTransHistoryFragmentCallback.invokeLambda0(activity, (com.nortenix.common.model.Result<?>) value);
    }
}
