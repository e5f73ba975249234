package com.nortenix.app.payment

/**
 * The native invoke reads activity directly as a plain field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments212(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    external override fun invoke(it : Any?): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Must load before invoke is called; class init guarantees that.
            System.loadLibrary("dilates")
        }
    }
}
