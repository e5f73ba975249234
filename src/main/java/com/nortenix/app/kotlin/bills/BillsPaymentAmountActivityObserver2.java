/*
 * Hands each result posted to the observed LiveData to the held activity's onTransferState, doing
 * no work of its own.
 */
package com.nortenix.app.kotlin.bills;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver2 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver2(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /** The transfer. */
    @Override
    public final void onChanged(Object obj) {
        // A posted value of another type fails this cast with ClassCastException.
        activity.onTransferState((ApiResultUIModel) obj);
    }

}
