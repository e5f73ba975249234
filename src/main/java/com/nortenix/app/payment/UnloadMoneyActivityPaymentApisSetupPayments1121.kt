package com.nortenix.app.payment

/**
 * Its invoke body lives in the native library loaded below.
 */
class UnloadMoneyActivityPaymentApisSetupPayments1121(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    external override fun invoke(it : Any?): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Runs once at class init, before any invoke can run.
            System.loadLibrary("dilates")
        }
    }
}
