package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$2$1$1$1`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object{
        init {
            System.loadLibrary("dilates")
        }
    }
    /**
     * Takes one untyped argument, matching the arity 1 passed to Lambda.
     */
    external override operator fun invoke(p0: Any?): Any?
}
