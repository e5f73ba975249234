/*
 * Turns the wallet request state into screen changes: progress shows the dialog, and a fresh
 * success event is consumed once, hides the dialog, then opens the amount screen or reports an
 * error.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import com.nortenix.app.common.user.Wallet;
import com.nortenix.common.model.Result;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityObserver implements Observer {
    public final PayBotMerchantAmountDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The wallet read at start: the amount screen, or its error (an expired session asks for the MPIN)
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) obj;
        if (state.getShowProgress()) {
            activity.showProgressDialog();
            return;
        }
        // Missing or already consumed events are skipped, so a redelivered value is not handled
        // twice.
        if (state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        Result<?> result = (Result<?>) state.getShowSuccess().consume();
        // Hidden before the null check, so even a null result ends the progress display.
        activity.hideProgressDialog();
        if (result == null) return;
        // Success with null data is reported as an error, the same as a failed result.
        if (result.getSuccess() && result.getData() != null) {
            activity.showAmountScreen((Wallet) result.getData());
        } else {
            activity.onWalletError(result);
        }
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityObserver(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.activity = payBotMerchantAmountDirectActivity;
    }
}
