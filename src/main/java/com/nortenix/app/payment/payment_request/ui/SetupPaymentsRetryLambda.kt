package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$2`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object{
        init {
            System.loadLibrary("dilates")
        }
    }
    /**
     * The body is native; the library loaded above must provide it.
     */
    external override operator fun invoke(p0: Any?): Any?
}
