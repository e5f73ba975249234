/*
 * Reacts to a request-card result. If an MPIN dialog is asked for, it opens one for the selected
 * card. If the token expired, it sends the request again with the returned MPIN. Otherwise it does
 * nothing.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debit_card_management.showMPINForW2W

class RequestCardOnResult(fragment: CardsBottomSheetDialogFragment) :
    (SendCallAgainData) -> Unit {

    private val fragment = fragment
    override fun invoke(sendCallAgainData: SendCallAgainData) {
        if (sendCallAgainData.shouldShowMpinDialog) {
            fragment.showMPINForW2W(sendCallAgainData,
                fragment.selectedCard.reorder ?: false,
                fragment.selectedCard
            )
        } else if (sendCallAgainData.tokenExpiredCallApiAgain) {
            ShowMpinRequestCard(
                fragment = fragment,
                debitCard = fragment.selectedCard,
                isReOrder = fragment.selectedCard.reorder ?: false
            ).invoke(sendCallAgainData.mpin ?: "")

        }
    }

}
