package com.nortenix.app.payment.paycontact;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$S1U9p9gEOkHVgxSE7l9_6f2fflw implements Observer<Object> {
    public final PayContactOptionalMessageActivity f$0;

    /**
     * This captures only the activity, unlike the sibling observer that also carries a Result, so
     * it gets nothing else.
     */
    public _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$S1U9p9gEOkHVgxSE7l9_6f2fflw(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.f$0 = payContactOptionalMessageActivity;
    }

    @Override
    public final void onChanged(Object t) {
        f$0.onTransferState((ApiResultUIModel<?>) t);
    }
}
