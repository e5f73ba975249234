/*
 * Gives up by closing the host activity; the safe call makes it a no-op once detached.
 */
package com.nortenix.app.payment.amount

class PartialAmountFragmentPaymentApisSetupPayments113(@JvmField val fragment: PartialAmountFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
