/*
 * Decides how to resend an IBFT transfer: it either reopens the MPIN dialog, whose submission
 * restarts the transfer, or retries directly after a token expiry.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.showMPINDialog
import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment
import com.nortenix.common.model.payment.SendCallAgainData

internal class IbftSendCallAgainHandler(
    private val fragment: BeneficiaryTransferFragment
) : (SendCallAgainData) -> Unit {

    override fun invoke(data: SendCallAgainData) {
        if (data.shouldShowMpinDialog) {
            // Show MPIN dialog
            fragment.showMPINDialog(IbftMpinSubmitHandler(fragment),
                data
            )
        } else if (data.tokenExpiredCallApiAgain) {
            // The retry reuses the MPIN carried in the data, or an empty string if there is none.
            fragment.ibftViewModel.ibftFundsTransfer(
                fragment.ibftTransferRequest!!,
                data.mpin ?: ""
            )
        }
    }
}
