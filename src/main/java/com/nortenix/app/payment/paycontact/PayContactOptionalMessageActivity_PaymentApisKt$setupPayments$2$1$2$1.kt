package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$2$1$2$1`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Native body taking the selected model. The library loads on class initialization.
     */
    override external fun invoke(selectedModel: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
