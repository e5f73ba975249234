package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$2$1$2$1`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The selected amount goes to the transfer.
     */
    override fun invoke(selectedModel: Any?): Any? =
        `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$2$1$2`(activity).invoke(selectedModel)
}
