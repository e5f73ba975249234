/*
 * Restarts the PIN flow through showMPINDialog when the send-again data asks for the MPIN dialog;
 * otherwise it does nothing.
 */
package com.nortenix.debitcard.fragments.activate_card

import com.nortenix.common.model.payment.SendCallAgainData

internal class SendCallAgainHandler(private val fragment: ConfirmPINFragment) : (SendCallAgainData) -> Unit {
    override fun invoke(sendCallAgainData: SendCallAgainData) {
        if(sendCallAgainData.shouldShowMpinDialog) {
            fragment.showMPINDialog()
        }
    }
}
