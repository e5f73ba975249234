/*
 * Sets the view model's refresh pair to the selected card's type and "FRESH_CARD" without
 * dismissing the sheet.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

class RefreshCardTypeAfterTransaction(val fragment: CardsBottomSheetDialogFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.cardsManagementViewModel.refreshCardsList.value =
            Pair(fragment.selectedCard.cardtype, "FRESH_CARD")
    }
}
