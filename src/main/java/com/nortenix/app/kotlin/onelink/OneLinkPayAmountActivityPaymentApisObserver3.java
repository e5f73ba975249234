package com.nortenix.app.kotlin.onelink;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class OneLinkPayAmountActivityPaymentApisObserver3 implements Observer {
    public final OneLinkPayAmountActivity activity;

    @Override
    public final void onChanged(Object obj) {
        OneLinkPayAmountActivity_PaymentApisKt._lambda$Ib_byenL4NRgX51LNW_HVKH83Os(this.activity, (ApiResultUIModel) obj);
    }

    public /* synthetic */ OneLinkPayAmountActivityPaymentApisObserver3(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
