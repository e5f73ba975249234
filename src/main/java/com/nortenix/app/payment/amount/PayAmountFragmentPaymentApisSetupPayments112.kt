/*
 * Runs getLinkedAccounts again only when tokenExpiredCallApiAgain is set; the MPIN-dialog case
 * does nothing here.
 */
package com.nortenix.app.payment.amount

import com.nortenix.common.model.payment.SendCallAgainData

class PayAmountFragmentPaymentApisSetupPayments112(@JvmField val fragment: PayAmountFragment) : Function1<SendCallAgainData, Unit> {
    override fun invoke(it : SendCallAgainData) {
        if (it.tokenExpiredCallApiAgain) {
            fragment.accountsViewModel.getLinkedAccounts();
        }
    }
}
