package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.AppEvent;

public final class BaseActivityObserver implements Observer {
    public final /* synthetic */ BaseActivity f$0;

    public /* synthetic */ BaseActivityObserver(BaseActivity baseActivity) {
        f$0 = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each app event reaches the activity's hook.
        f$0.onEventOccurred((AppEvent<Object>) obj);
    }
}
