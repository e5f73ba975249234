/*
 * Sends every QR result state, cast to ApiResultUIModel, to the activity's static update handler;
 * unlike the chat bot observers, a null value is passed on rather than skipped.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class EMVQRActivityObserver1 implements Observer {
    public final EMVQRActivity activity;

    @Override
    public final void onChanged(Object obj) {
        EMVQRActivity.onQrResultUpdate(activity, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ EMVQRActivityObserver1(EMVQRActivity eMVQRActivity) {
        this.activity = eMVQRActivity;
    }
}
