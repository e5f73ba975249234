/*
 * Handles the result of disabling a card. The progress dialog is hidden first. On success the
 * cards list is asked to refresh, and on failure the error message is shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.DebitCard

class CardDisabledResultObserver(private val fragment: CardManagementFragment) : Observer<Result<Result<Any>>> {
    override fun onChanged(result: Result<Result<Any>>?) {
        fragment.hideProgressDialog()
        if (result!!.success) {
            fragment.debitCardViewModel!!
            val debitCard: DebitCard? = fragment.debitCard
            // The marker string tells whoever watches this value why the list reloads. The card
            // type is null when the fragment holds no card.
            fragment.cardsManagementViewModel.refreshCardsList.value =
                Pair(debitCard?.cardtype, "CARD_DISABLED")
        } else {
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }
}
