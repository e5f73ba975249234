package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$1$1$2`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * The MPIN dialog was cancelled: nothing is sent.
     */
    override fun invoke(): Any? {
        activity.hideProgressDialog()
        return Unit
    }
}
