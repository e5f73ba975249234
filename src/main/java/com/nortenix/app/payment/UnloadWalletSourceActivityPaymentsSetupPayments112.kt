package com.nortenix.app.payment

/**
 * The activity type here is UnloadWalletSourcesActivity, not UnloadMoneyActivity.
 */
class UnloadWalletSourceActivityPaymentsSetupPayments112(@JvmField val activity: UnloadWalletSourcesActivity) : Function1<Any?, Any?> {
    /** The accounts' request asked to be sent again (a renewed token): it is. */
    override fun invoke(it : Any?): Any? {
        activity.accountsViewModel.getAllPaymentSourcesNoToken()
        return Unit
    }

}
