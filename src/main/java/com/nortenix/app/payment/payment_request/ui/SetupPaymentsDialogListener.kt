package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.dialog.BaseDialog

/**
 * Both dialog callbacks are native, so this listener works only after the library loads.
 */
class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$3$1`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
    companion object{
        init {
            System.loadLibrary("dilates")
        }
    }
    external override fun onPositiveAction(value: Any?)

    external override fun onNegativeAction(value: Any?)
}
