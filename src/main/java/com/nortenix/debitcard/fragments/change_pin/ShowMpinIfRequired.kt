/*
 * Reopens the MPIN dialog on the fragment only when the given data says it should be shown;
 * otherwise does nothing.
 */
package com.nortenix.debitcard.fragments.change_pin

import com.nortenix.common.model.payment.SendCallAgainData

class ShowMpinIfRequired(private val fragment: ConfirmCardPinFragment) : (SendCallAgainData) -> Unit {
    override fun invoke(sendCallAgainData: SendCallAgainData) {
        if (sendCallAgainData.shouldShowMpinDialog)
            fragment.showMPINDialog()
    }
}
