/*
 * Submits the entered MPIN by starting an IBFT funds transfer with the fragment's current transfer
 * request, which must be non-null.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment

internal class IbftMpinSubmitHandler(
    private val fragment: BeneficiaryTransferFragment
) : (String) -> Unit {

    override fun invoke(mpin: String) {
        fragment.ibftViewModel.ibftFundsTransfer(
            fragment.ibftTransferRequest!!,
            mpin
        )
    }
}
