package com.nortenix.app.payment.profile.views;

import androidx.lifecycle.Observer;
import com.nortenix.common.viewmodel.ApiResultUIModel;

/**
 * Observer of CoreAccountDetailActivityNew's removal state. The value arrives as Object: the
 * removal's ApiResultUIModel.
 */
public final class CoreAccountDetailActivityNewObserver implements Observer {
    public final CoreAccountDetailActivityNew f$0;

    public CoreAccountDetailActivityNewObserver(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.f$0 = coreAccountDetailActivityNew;
    }

    @Override
    public final void onChanged(Object obj) {
        this.f$0.onRemoveResult((ApiResultUIModel<Object>) obj);
    }
}
