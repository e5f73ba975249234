package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;
import com.nortenix.common.viewmodel.ApiResultUIModel;

/**
 * Observer of CoreAccountDetailActivityNew's removal state. The value arrives as Object: the
 * removal's ApiResultUIModel.
 */
public final class CoreAccountDetailActivityNewObserver implements Observer {
    public final CoreAccountDetailActivityNew activity;

    public CoreAccountDetailActivityNewObserver(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.activity = coreAccountDetailActivityNew;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.onRemoveResult((ApiResultUIModel<Object>) obj);
    }
}
