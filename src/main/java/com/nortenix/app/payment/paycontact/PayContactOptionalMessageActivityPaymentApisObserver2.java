package com.nortenix.app.payment.paycontact;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class PayContactOptionalMessageActivityPaymentApisObserver2 implements Observer<Object> {
    public final PayContactOptionalMessageActivity f$0;

    /**
     * This captures only the activity, unlike the sibling observer that also carries a Result, so
     * it gets nothing else.
     */
    public PayContactOptionalMessageActivityPaymentApisObserver2(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.f$0 = payContactOptionalMessageActivity;
    }

    @Override
    public final void onChanged(Object t) {
        f$0.onTransferState((ApiResultUIModel<?>) t);
    }
}
