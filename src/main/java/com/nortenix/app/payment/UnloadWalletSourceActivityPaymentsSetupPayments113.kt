package com.nortenix.app.payment

/**
 * Gives up the accounts' request: takes no argument, unlike the Function1 variant.
 */
class UnloadWalletSourceActivityPaymentsSetupPayments113(@JvmField val activity: UnloadWalletSourcesActivity) : Function0<Any?> {
    /** The accounts' request was given up: the step closes. */
    override fun invoke(): Any? {
        activity.finish()
        return Unit
    }

}
