package com.nortenix.app.payment

/**
 * Takes no argument: the withdrawal confirmation was cancelled.
 */
class UnloadMoneyActivityPaymentApisSetupPayments113(@JvmField val activity: UnloadMoneyActivity) : Function0<Any?> {
    /** The confirmation was cancelled: nothing is waiting to be paid. */
    override fun invoke(): Any? {
        activity.unloadPaymentRequest = null
        return Unit
    }

}
