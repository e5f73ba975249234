/*
 * Fetches the linked accounts again only when the retry data says the token expired. A request for
 * the MPIN dialog is ignored here.
 */
package com.nortenix.app.payment.amount

import com.nortenix.common.model.payment.SendCallAgainData

class PartialAmountFragmentPaymentApisSetupPayments112(@JvmField val fragment: PartialAmountFragment) : Function1<SendCallAgainData, Unit> {
    override fun invoke(it : SendCallAgainData) {
        if (it.tokenExpiredCallApiAgain) {
            fragment.accountsViewModel.getLinkedAccounts();
        }
    }
}
