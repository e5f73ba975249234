package com.nortenix.app.payment.paycontact;

import com.nortenix.app.common.user.Wallet;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

public final class PayContactOptionalMessageActivityPaymentApisObserver3 implements Observer<Object> {
    public final PayContactOptionalMessageActivity f$0;
    /**
     * This is fixed at construction, so every emission this observer receives is paired with that
     * same Result object. A new Result needs a new observer.
     */
    public final Result f$1;

    public PayContactOptionalMessageActivityPaymentApisObserver3(PayContactOptionalMessageActivity payContactOptionalMessageActivity, Result result) {
        this.f$0 = payContactOptionalMessageActivity;
        this.f$1 = result;
    }

    @Override
    public final void onChanged(Object t) {
        // The wallet read again after the transfer: the result screen shows it (or none, if it failed)
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) t;
        if (state.getShowProgress() || state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        Result<?> walletResult = (Result<?>) state.getShowSuccess().consume();
        f$0.openPaymentSuccess(f$1, walletResult != null && walletResult.getSuccess() ? (Wallet) walletResult.getData() : null);
    }
}
