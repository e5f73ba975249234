/*
 * Opens the MPIN dialog for a given card and reorder flag, passing null where RequestCardOnResult
 * passes the resend result.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.debit_card_management.showMPINForW2W
import com.nortenix.debitcard.model.DebitCard

class ShowMpinPaymentConfirmation(val fragment: CardsBottomSheetDialogFragment,
    val isReOrder: Boolean,
    val debitCard: DebitCard
) : () -> Unit {
    override fun invoke() {
        fragment.showMPINForW2W(null, isReOrder, debitCard)

    }
}
