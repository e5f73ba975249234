package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$1$1$2`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * Implemented natively. The library is loaded when the class is first initialized.
     */
    override external fun invoke(): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
