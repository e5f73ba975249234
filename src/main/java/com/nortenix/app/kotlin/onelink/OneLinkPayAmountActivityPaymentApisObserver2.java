/*
 * Feeds the wallet payment request state to the pay amount screen: every emitted value is cast to
 * ApiResultUIModel and passed, with the captured activity, to onWalletPaymentState.
 */
package com.nortenix.app.kotlin.onelink;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class OneLinkPayAmountActivityPaymentApisObserver2 implements Observer {
    public final OneLinkPayAmountActivity activity;

    @Override
    public final void onChanged(Object obj) {
        OneLinkPayAmountActivity_PaymentApisKt.onWalletPaymentState(this.activity, (ApiResultUIModel) obj);
    }

    public /* synthetic */ OneLinkPayAmountActivityPaymentApisObserver2(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
