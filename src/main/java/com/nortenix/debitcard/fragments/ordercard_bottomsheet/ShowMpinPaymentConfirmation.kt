package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.debit_card_management.R
import com.nortenix.debitcard.model.DebitCard

class ShowMpinPaymentConfirmation(val fragment: CardsBottomSheetDialogFragment,
    val isReOrder: Boolean,
    val debitCard: DebitCard
) : () -> Unit {
    override fun invoke() {
        // Passes null where RequestCardOnResult passes its SendCallAgainData.
        R.style.showMPINForW2W(fragment,null, isReOrder, debitCard)

    }
}
