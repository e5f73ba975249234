package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$EMVQRActivity$f_CIAnXtfXyKwErryIkOloycrC8 implements Observer {
    public final EMVQRActivity f$0;

    /**
     * A null value reaches onChanged if the LiveData is set to null.
     */
    @Override
    public final void onChanged(Object obj) {
        if (obj != null) EMVQRActivity.onChatBotResultUpdate(f$0, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ _$$Lambda$EMVQRActivity$f_CIAnXtfXyKwErryIkOloycrC8(EMVQRActivity eMVQRActivity) {
        this.f$0 = eMVQRActivity;
    }
}
