/*
 * Passes each result posted to the observed LiveData straight to the held activity's
 * onConfirmationState, which does all the handling.
 */
package com.nortenix.app.kotlin.bills;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver1 implements Observer {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver1(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /** The payment's confirmation. */
    @Override
    public final void onChanged(Object obj) {
        // Only ApiResultUIModel values may be posted; anything else makes this cast throw
        // ClassCastException.
        activity.onConfirmationState((ApiResultUIModel) obj);
    }

}
