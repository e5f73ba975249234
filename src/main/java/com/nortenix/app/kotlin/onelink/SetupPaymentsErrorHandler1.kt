package com.nortenix.app.kotlin.onelink

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

/**
 * Keeps the activity and the payment-source Result together; an ErrorModel is shown over the
 * activity.
 */
class SetupPaymentsErrorHandler1(@JvmField val activity: OneLinkPayAmountActivity, @JvmField val result: Result<List<PaymentSourceSealed>>): Lambda<Unit>(1), (ErrorModel) -> Unit {

    override fun invoke(errorModel: ErrorModel) = activity.showErrorDialog(message = errorModel.message,
        dialogCloseListener = SetupPaymentsDialogCloseListener1(activity))
}
