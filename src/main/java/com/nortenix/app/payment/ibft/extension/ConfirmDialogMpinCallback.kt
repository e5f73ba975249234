/*
 * Takes the MPIN entered after confirmation and submits the transfer request captured at
 * construction, with that MPIN, through the fragment's view model.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest

class ConfirmDialogMpinCallback(
    private val request: IBFTTransferRequest,
    private val fragment: AddBeneficiaryFragment
) : (String) -> Unit {

    override fun invoke(mpin: String) {
        fragment.ibftViewModel.ibftFundsTransfer(request, mpin)
    }
}
