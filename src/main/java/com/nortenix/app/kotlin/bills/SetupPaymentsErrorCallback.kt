/*
 * Handles a failed payment-source load by showing the activity's error dialog with the ErrorModel,
 * which may be null. The dialog is closed through SetupPaymentsResultDialogListener, and a new
 * instance is built for each emission with that emission's result.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

class SetupPaymentsErrorCallback(
    val activity: BillsPaymentAmountPartialActivity,
    val result: Result<List<PaymentSourceSealed>>
) : (ErrorModel?) -> Unit {
    override fun invoke(it: ErrorModel?) {
        activity.showErrorDialog(it, SetupPaymentsResultDialogListener(activity))
    }
}
