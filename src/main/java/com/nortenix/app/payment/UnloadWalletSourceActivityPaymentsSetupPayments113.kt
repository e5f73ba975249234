package com.nortenix.app.payment

/**
 * Invoke is native and takes no argument, unlike the Function1 variant.
 */
class UnloadWalletSourceActivityPaymentsSetupPayments113(@JvmField val activity: UnloadWalletSourcesActivity) : Function0<Any?> {
    external override fun invoke(): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Runs at class init, so invoke is bound first.
            System.loadLibrary("dilates")
        }
    }
}
