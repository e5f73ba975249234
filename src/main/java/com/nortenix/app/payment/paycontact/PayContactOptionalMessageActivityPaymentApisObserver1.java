package com.nortenix.app.payment.paycontact;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class PayContactOptionalMessageActivityPaymentApisObserver1 implements Observer<Object> {
    public final PayContactOptionalMessageActivity activity;

    public PayContactOptionalMessageActivityPaymentApisObserver1(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.activity = payContactOptionalMessageActivity;
    }

    /**
     * LiveData may replay its current value when observing starts, so this can run immediately,
     * before any new emission arrives.
     */
    @Override
    public final void onChanged(Object t) {
        activity.onConfirmationState((ApiResultUIModel<?>) t);
    }
}
