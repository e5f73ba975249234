/*
 * Closes the hosting activity; the safe call skips this when detached.
 */
package com.nortenix.app.payment.amount

class PayAmountFragmentPaymentApisSetupPayments113(@JvmField val fragment: PayAmountFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
