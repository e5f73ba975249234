package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class PayContactOptionalMessageActivityPaymentApisSetupPayments112(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * The MPIN dialog was cancelled: nothing is sent.
     */
    override fun invoke(): Any? {
        activity.hideProgressDialog()
        return Unit
    }
}
