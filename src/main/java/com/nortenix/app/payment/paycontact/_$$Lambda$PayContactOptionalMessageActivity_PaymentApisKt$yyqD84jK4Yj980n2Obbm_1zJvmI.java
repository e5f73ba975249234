package com.nortenix.app.payment.paycontact;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$yyqD84jK4Yj980n2Obbm_1zJvmI implements Observer<Object> {
    public final PayContactOptionalMessageActivity f$0;

    public _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$yyqD84jK4Yj980n2Obbm_1zJvmI(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.f$0 = payContactOptionalMessageActivity;
    }

    /**
     * LiveData may replay its current value when observing starts, so this can run immediately,
     * before any new emission arrives.
     */
    @Override
    public final void onChanged(Object t) {
        f$0.onConfirmationState((ApiResultUIModel<?>) t);
    }
}
