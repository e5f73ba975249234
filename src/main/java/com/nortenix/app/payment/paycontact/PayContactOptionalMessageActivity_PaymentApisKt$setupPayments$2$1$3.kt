package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$2$1$3`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * Implemented natively. The companion init loads the library before first use.
     */
    override external fun invoke(): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
