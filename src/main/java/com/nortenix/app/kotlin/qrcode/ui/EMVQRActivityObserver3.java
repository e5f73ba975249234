package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

import com.nortenix.app.common.user.Wallet;

public final /* synthetic */ class EMVQRActivityObserver3 implements Observer {
    public final EMVQRActivity f$0;
    /**
     * The wallet is fixed when the observer is built and is not looked up again if another wallet
     * is chosen later.
     */
    public final Wallet f$1;

    @Override
    public final void onChanged(Object obj) {
        // The same handling once the wallet is known
        if (obj != null) EMVQRActivity.onChatBotResultUpdate(f$0, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ EMVQRActivityObserver3(EMVQRActivity eMVQRActivity, Wallet wallet) {
        this.f$0 = eMVQRActivity;
        this.f$1 = wallet;
    }
}
