package com.nortenix.app.payment

/**
 * Takes no argument; the native invoke supplies the returned value.
 */
class UnloadMoneyActivityPaymentApisSetupPayments113(@JvmField val activity: UnloadMoneyActivity) : Function0<Any?> {
    external override fun invoke(): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Loaded at class initialization, ahead of any native invoke call.
            System.loadLibrary("dilates")
        }
    }
}
