package com.nortenix.app.kotlin.settings.privacy;

import androidx.lifecycle.Observer;

public final class ChangeDiscoveryModeActivityObserver implements Observer {
    public final ChangeDiscoveryModeActivity activity;


    public ChangeDiscoveryModeActivityObserver(ChangeDiscoveryModeActivity changeDiscoveryModeActivity) {
        this.activity = changeDiscoveryModeActivity;
    }

    /**
     * The emitted value arrives untyped, as Object, and is handed on as the update's Result.
     */
    @Override
    public final void onChanged(Object value) {
        ChangeDiscoveryModeActivity.onSettingsSaved(this.activity, (com.nortenix.common.model.Result) value);
    }
}
