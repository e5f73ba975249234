/*
 * Either close action of the transfer error dialog calls openPreviousScreenAfterError on the held
 * activity, so both buttons lead back.
 */
package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.dialog.BaseDialog
class SetupPaymentsStringDialogListener(@JvmField val activity: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(value: Any?) = activity.openPreviousScreenAfterError()

    override fun onNegativeAction(value: Any?) = activity.openPreviousScreenAfterError()
}
