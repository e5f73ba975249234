package com.nortenix.app.payment

/**
 * Invoke takes no argument: the retry was cancelled.
 */
class UnloadMoneyActivityPaymentApisSetupPayments213(@JvmField val activity: UnloadMoneyActivity) : Function0<Any?> {
    /** The MPIN retry was cancelled. */
    override fun invoke(): Any? {
        activity.hideProgressDialog()
        return Unit
    }

}
