/*
 * Stores a Double argument as the activity's transfer amount; any other value, null included,
 * leaves the amount unchanged.
 */
package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class PayContactOptionalMessageActivityPaymentApisSetupPayments212(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Takes an updated amount for the transfer.
     */
    override fun invoke(updatedAmountModel: Any?): Any? {
        (updatedAmountModel as? Double)?.let { activity.amount = it }
        return Unit
    }
}
