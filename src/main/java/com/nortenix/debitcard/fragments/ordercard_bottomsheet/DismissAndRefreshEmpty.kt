/*
 * Closes the bottom sheet, then sets the shared view model's refresh pair to two empty strings.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

class DismissAndRefreshEmpty(val fragment: CardsBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        fragment.cardsManagementViewModel.refreshCardsList.value = Pair("", "")
    }
}
