package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$1$1$1`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Implemented natively. The companion init loads the library before any call can reach it.
     */
    override external fun invoke(details: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
