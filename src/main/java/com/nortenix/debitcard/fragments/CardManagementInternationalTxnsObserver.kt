/*
 * Applies the outcome of an international-transactions update, always dismissing the progress
 * dialog first. On success the card model takes the switch's state. On failure the switch is
 * flipped back to match the unchanged card, and then the error message is shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard

class CardManagementInternationalTxnsObserver(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val binding: FragmentCardManagementBinding
) : Observer<Result<Any>> {
    override fun onChanged(result: Result<Any>) {
        fragment.hideProgressDialog()
        if (result.success) {
            card.isInternationalTxnsEnabled = binding.switchInternationalTransactions.isChecked
        } else {
            binding.switchInternationalTransactions.isChecked =
                !binding.switchInternationalTransactions.isChecked
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }
}
