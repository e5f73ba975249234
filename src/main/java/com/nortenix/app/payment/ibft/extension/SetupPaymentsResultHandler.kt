/*
 * Handles the retry data from a payment attempt. It either reopens the MPIN dialog, passing that
 * data along, or resubmits the fragment's stored transfer when a token has expired.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.showMPINDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsResultHandler(
    private val fragment: AddBeneficiaryFragment
) : (SendCallAgainData) -> Unit {
    override fun invoke(data: SendCallAgainData) {
        // The MPIN dialog wins when both flags are set. When neither flag is set, nothing happens.
        if (data.shouldShowMpinDialog) {
            fragment.showMPINDialog(SetupPaymentsMpinCallback(fragment),
                data
            )
        } else if (data.tokenExpiredCallApiAgain) {
            fragment.ibftViewModel.ibftFundsTransfer(fragment.ibftTransferRequest!!, data.mpin ?: "")
        }
    }
}
