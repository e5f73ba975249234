/*
 * Submits the fragment's current transfer request with the entered MPIN. The request must already
 * be set on the fragment, or the assertion throws.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment

class SetupPaymentsMpinCallback(
    private val fragment: AddBeneficiaryFragment
) : (String) -> Unit {

    override fun invoke(mpin: String) {
        fragment.ibftViewModel.ibftFundsTransfer(fragment.ibftTransferRequest!!, mpin)
    }
}
