package com.nortenix.app.payment

/**
 * Invoke takes no argument and is implemented in native code.
 */
class UnloadMoneyActivityPaymentApisSetupPayments213(@JvmField val activity: UnloadMoneyActivity) : Function0<Any?> {
    external override fun invoke(): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Class initialization loads the library before any native call.
            System.loadLibrary("dilates")
        }
    }
}
