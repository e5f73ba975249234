package com.nortenix.app.payment

/**
 * Invoke is native and reads the activity through this field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments112(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    external override fun invoke(it : Any?): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Class init loads the library, so invoke is already bound.
            System.loadLibrary("dilates")
        }
    }
}
