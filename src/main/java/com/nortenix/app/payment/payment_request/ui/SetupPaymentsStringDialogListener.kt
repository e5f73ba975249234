package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.dialog.BaseDialog

/**
 * Same shape as the other listener; both actions run in native code.
 */
class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$2$1$2$1`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
    companion object{
        init {
            System.loadLibrary("dilates")
        }
    }
    external override fun onPositiveAction(value: Any?)

    external override fun onNegativeAction(value: Any?)
}
