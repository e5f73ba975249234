package com.nortenix.app.payment.paycontact;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class PayContactOptionalMessageActivityPaymentApisObserver2 implements Observer<Object> {
    public final PayContactOptionalMessageActivity activity;

    /**
     * This captures only the activity, unlike the sibling observer that also carries a Result, so
     * it gets nothing else.
     */
    public PayContactOptionalMessageActivityPaymentApisObserver2(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.activity = payContactOptionalMessageActivity;
    }

    @Override
    public final void onChanged(Object t) {
        activity.onTransferState((ApiResultUIModel<?>) t);
    }
}
