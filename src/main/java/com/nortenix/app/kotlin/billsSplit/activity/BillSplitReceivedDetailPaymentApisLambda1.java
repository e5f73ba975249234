/*
 * Observer that passes each emitted ApiResultUIModel, together with the captured activity, to the
 * static onTransferResult helper in BillSplitReceivedDetailActivity_PaymentApisKt.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

/**
 * The result of the payment of the user's share.
 */
public final class BillSplitReceivedDetailPaymentApisLambda1 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    public BillSplitReceivedDetailPaymentApisLambda1(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The activity goes in as an argument because the helper is a static function, not a
        // member of the activity.
        BillSplitReceivedDetailActivity_PaymentApisKt.onTransferResult(activity, (ApiResultUIModel) obj);
    }
}
