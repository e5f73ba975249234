/*
 * Passes the selected value to a new 212 callback for the same activity, so only a Double argument
 * changes the amount.
 */
package com.nortenix.app.payment.paycontact

import kotlin.jvm.internal.Lambda

class PayContactOptionalMessageActivityPaymentApisSetupPayments2121(val activity: PayContactOptionalMessageActivity) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The selected amount goes to the transfer.
     */
    override fun invoke(selectedModel: Any?): Any? =
        PayContactOptionalMessageActivityPaymentApisSetupPayments212(activity).invoke(selectedModel)
}
