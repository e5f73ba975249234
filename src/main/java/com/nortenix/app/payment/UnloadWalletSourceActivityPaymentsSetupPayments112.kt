package com.nortenix.app.payment

/**
 * The activity type here is UnloadWalletSourcesActivity, not UnloadMoneyActivity.
 */
class UnloadWalletSourceActivityPaymentsSetupPayments112(@JvmField val activity: UnloadWalletSourcesActivity) : Function1<Any?, Any?> {
    external override fun invoke(it : Any?): Any?

    companion object {
        // Provides the native implementation of invoke
        init {
            // Loaded once at class init, before any invoke runs.
            System.loadLibrary("dilates")
        }
    }
}
