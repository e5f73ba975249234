package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

/**
 * Holds the activity so the native invoke body can act on it.
 */
class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$1$1`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object{
        init {
            // Without this load, calling the external invoke throws UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }
    }
    external override operator fun invoke(p0: Any?): Any?
}
