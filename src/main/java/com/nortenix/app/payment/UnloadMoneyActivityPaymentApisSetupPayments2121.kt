package com.nortenix.app.payment

class UnloadMoneyActivityPaymentApisSetupPayments2121(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    /** The MPIN entered again sends the withdrawal again. */
    override fun invoke(it : Any?): Any? {
        activity.unloadWithMpin(it as String)
        return Unit
    }

}
