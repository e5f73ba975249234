/*
 * Sends each non-null chat bot result state, cast to ApiResultUIModel, to the activity's static
 * chat bot handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class EMVQRActivityObserver2 implements Observer {
    public final EMVQRActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Null emissions are dropped here, so the handler never sees null.
        if (obj != null) EMVQRActivity.onChatBotResultUpdate(activity, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ EMVQRActivityObserver2(EMVQRActivity eMVQRActivity) {
        this.activity = eMVQRActivity;
    }
}
