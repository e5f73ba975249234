/*
 * This zero-argument callback is bound to one PayContactOptionalMessageActivity; each invoke calls
 * requestConfirmation on it and yields Unit.
 */
package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class PayContactOptionalMessageActivityPaymentApisSetupPayments213(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * Asks for the transfer's confirmation again.
     */
    override fun invoke(): Any? {
        activity.requestConfirmation()
        return Unit
    }
}
