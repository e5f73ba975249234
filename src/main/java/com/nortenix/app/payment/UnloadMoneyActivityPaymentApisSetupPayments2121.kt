package com.nortenix.app.payment

class UnloadMoneyActivityPaymentApisSetupPayments2121(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    external override fun invoke(it : Any?): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Runs once per class load, before the first invoke.
            System.loadLibrary("dilates")
        }
    }
}
