package com.nortenix.app.payment

/**
 * Sends the confirmed withdrawal with the MPIN it is given.
 */
class UnloadMoneyActivityPaymentApisSetupPayments1121(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    /** The MPIN entered for the confirmed withdrawal sends it. */
    override fun invoke(it : Any?): Any? {
        activity.unloadWithMpin(it as String)
        return Unit
    }

}
