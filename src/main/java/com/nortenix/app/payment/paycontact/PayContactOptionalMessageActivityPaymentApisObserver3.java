package com.nortenix.app.payment.paycontact;

import com.nortenix.app.common.user.Wallet;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

public final class PayContactOptionalMessageActivityPaymentApisObserver3 implements Observer<Object> {
    public final PayContactOptionalMessageActivity activity;
    /**
     * This is fixed at construction, so every emission this observer receives is paired with that
     * same Result object. A new Result needs a new observer.
     */
    public final Result result;

    public PayContactOptionalMessageActivityPaymentApisObserver3(PayContactOptionalMessageActivity payContactOptionalMessageActivity, Result result) {
        this.activity = payContactOptionalMessageActivity;
        this.result = result;
    }

    @Override
    public final void onChanged(Object t) {
        // The wallet read again after the transfer: the result screen shows it (or none, if it failed)
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) t;
        if (state.getShowProgress() || state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        Result<?> walletResult = (Result<?>) state.getShowSuccess().consume();
        activity.openPaymentSuccess(result, walletResult != null && walletResult.getSuccess() ? (Wallet) walletResult.getData() : null);
    }
}
