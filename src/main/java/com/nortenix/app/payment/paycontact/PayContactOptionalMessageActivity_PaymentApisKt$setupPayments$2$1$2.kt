package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class `PayContactOptionalMessageActivity_PaymentApisKt$setupPayments$2$1$2`(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Native body taking the updated amount model. The companion init loads its library.
     */
    override external fun invoke(updatedAmountModel: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
