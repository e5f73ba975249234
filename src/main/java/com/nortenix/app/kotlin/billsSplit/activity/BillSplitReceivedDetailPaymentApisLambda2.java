/*
 * Observer that passes each emitted ApiResultUIModel, together with the captured activity, to the
 * static onConfirmationResult helper in BillSplitReceivedDetailActivity_PaymentApisKt.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

/**
 * The result of the payment's confirmation.
 */
public final class BillSplitReceivedDetailPaymentApisLambda2 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailPaymentApisLambda2(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // This observer only reaches onConfirmationResult; transfer results arrive through a
        // separate observer class and helper, so the two answers stay apart.
        BillSplitReceivedDetailActivity_PaymentApisKt.onConfirmationResult(activity, (ApiResultUIModel) obj);
    }
}
