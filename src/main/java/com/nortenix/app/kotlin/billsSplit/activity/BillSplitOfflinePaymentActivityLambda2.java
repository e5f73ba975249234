/*
 * Observer that casts each emitted value to a Result and hands it to onOfflineApplyResult on the
 * captured activity.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

public final class BillSplitOfflinePaymentActivityLambda2 implements Observer {
    public final BillSplitOfflinePaymentActivity activity;

    public BillSplitOfflinePaymentActivityLambda2(BillSplitOfflinePaymentActivity billSplitOfflinePaymentActivity) {
        this.activity = billSplitOfflinePaymentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type fails here with a ClassCastException, before the activity sees
        // it.
        this.activity.onOfflineApplyResult((com.nortenix.common.model.Result<?>) obj);
    }
}
