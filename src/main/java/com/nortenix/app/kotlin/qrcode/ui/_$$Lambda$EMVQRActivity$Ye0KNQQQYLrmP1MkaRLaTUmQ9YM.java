package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$EMVQRActivity$Ye0KNQQQYLrmP1MkaRLaTUmQ9YM implements Observer {
    public final EMVQRActivity f$0;

    /**
     * Runs on the main thread for each new value; the raw Object must be cast to the emitted type.
     */
    @Override
    public final void onChanged(Object obj) {
        EMVQRActivity.onQrResultUpdate(f$0, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ _$$Lambda$EMVQRActivity$Ye0KNQQQYLrmP1MkaRLaTUmQ9YM(EMVQRActivity eMVQRActivity) {
        this.f$0 = eMVQRActivity;
    }
}
