package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$2$1$1`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object{
        init {
            // Each class loads the same library; a repeat load is ignored.
            System.loadLibrary("dilates")
        }
    }
    external override operator fun invoke(p0: Any?): Any?
}
