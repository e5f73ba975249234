package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.model.Result
import kotlin.jvm.internal.Lambda

/**
 * Here the captured result holds a String, not a transaction response.
 */
class `VerifyPaymentRequestActivity_PaymentsKt$setupPayments$2$1$2`(@JvmField val `$this_setupPayments`: VerifyPaymentRequestActivity, @JvmField val `$result`: Result<String>) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object{
        init {
            System.loadLibrary("dilates")
        }
    }
    external override operator fun invoke(p0: Any?): Any?
}
