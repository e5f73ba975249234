/*
 * Sets the MPIN dialog's amount from the activity's payment amount. A missing or non-numeric
 * amount shows as zero after the Rs. prefix.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.common.utils.CommonUtils

class MpinDialogBuilderLambda(
    private val
    activity: BillPaymentOTPActivity
) : (MPINVerificationDialog.Builder) -> Unit{
    /** The dialog shows the amount being paid. */
    override fun invoke(it: MPINVerificationDialog.Builder) {
        it.amount = "Rs. " + CommonUtils.formatCurrency(activity.paymentAmount?.toDoubleOrNull() ?: 0.0)
    }
}
