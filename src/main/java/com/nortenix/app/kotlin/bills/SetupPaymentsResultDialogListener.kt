/*
 * Closes the payment-source error dialog; both the positive and negative actions return without
 * acting on the value.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.common.dialog.BaseDialog

class SetupPaymentsResultDialogListener(
    val activity: BillsPaymentAmountPartialActivity
) : BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(value: Any?) {}

    override fun onPositiveAction(value: Any?) {}
}
