package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import java.util.Objects

class DismissAndRefreshCardType(val fragment: CardsBottomSheetDialogFragment) : () -> Unit {

    /*
    *
    * dismiss dialog and refresh card list with the selected card type
    *
    * */

    override fun invoke() {
        fragment.dismiss()
        // Throws if debitCardViewModel is null. The dialog is already dismissed, and the refresh
        // is skipped.
        Objects.requireNonNull(fragment.debitCardViewModel)
        fragment.cardsManagementViewModel.refreshCardsList.value =
            Pair(fragment.selectedCard.cardtype, "FRESH_CARD")

    }
}
