/*
 * A LiveData observer that passes each value to the BaseActivity it was built with, after an
 * unchecked cast to AppEvent; a value that is not an AppEvent fails there with ClassCastException.
 */
package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.AppEvent;

public final class BaseActivityObserver implements Observer {
    public final /* synthetic */ BaseActivity activity;

    public /* synthetic */ BaseActivityObserver(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each app event reaches the activity's hook.
        activity.onEventOccurred((AppEvent<Object>) obj);
    }
}
