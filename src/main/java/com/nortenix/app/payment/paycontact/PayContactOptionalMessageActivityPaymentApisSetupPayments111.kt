package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class PayContactOptionalMessageActivityPaymentApisSetupPayments111(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The confirmation's details came back: the MPIN next.
     */
    override fun invoke(details: Any?): Any? {
        activity.showMpinDialog()
        return Unit
    }
}
