/*
 * Handles the result of a spending-control switch change, after hiding the progress dialog. On
 * success the cards list is asked to refresh with this card's type and status. On failure the
 * switch is forced back on and the error is shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard

class SpendingControlResultObserver(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val binding: FragmentCardManagementBinding
) : Observer<Result<Result<Any?>>> {
    override fun onChanged(result: Result<Result<Any?>>) {
        fragment.hideProgressDialog()
        if (result.success) {
            fragment.debitCardViewModel!!
            fragment.cardsManagementViewModel.refreshCardsList.value =
                Pair(card.cardtype,card.cardstatus)
        } else {
            // The switch is set to on rather than inverted, so a failed request always leaves it
            // checked.
            binding.switchSpendingControl.isChecked = true
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
