/*
 * Observer built with both the activity and a wallet, kept in final fields; onChanged forwards
 * each non-null value, cast to ApiResultUIModel, to the same static chat bot handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

import com.nortenix.app.common.user.Wallet;

public final /* synthetic */ class EMVQRActivityObserver3 implements Observer {
    public final EMVQRActivity activity;
    public final Wallet wallet;

    @Override
    public final void onChanged(Object obj) {
        // The same handling once the wallet is known
        if (obj != null) EMVQRActivity.onChatBotResultUpdate(activity, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ EMVQRActivityObserver3(EMVQRActivity eMVQRActivity, Wallet wallet) {
        this.activity = eMVQRActivity;
        this.wallet = wallet;
    }
}
