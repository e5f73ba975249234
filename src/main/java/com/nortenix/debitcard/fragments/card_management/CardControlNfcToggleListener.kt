/*
 * Sends a card-control update with the new NFC payments state when its switch changes. The
 * progress dialog is hidden once the view model's LiveData emits, followed by a success alert or
 * an error dialog.
 */
package com.nortenix.debitcard.fragments.card_management

import android.widget.CompoundButton
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardControlBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.UpdateCardControlRequest

class CardControlNfcToggleListener(val fragment: CardControlFragment, val card: DebitCard, val binding: FragmentCardControlBinding) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        fragment.showProgressDialog()
        val updateCardControlRequest =
            UpdateCardControlRequest(card.cardnumber, isNFCEnabled = isChecked)
        fragment.debitCardViewModel
            .updateCardControlsLiveData(updateCardControlRequest).reObserve(fragment.requireActivity()) {
                fragment.hideProgressDialog()
                if (it.success) {
                    fragment.showAlertMessageDialog(AlertType.Success, "Success", it.errorMessage, null)
                } else {
                    // On failure switchNFCPayments is flipped back, so the screen keeps the state
                    // from before the tap, and the error text comes from the response.
                    binding.switchNFCPayments.isChecked = !isChecked
                    fragment.showErrorDialog(message = it.errorMessage)
                }
            }
    }
}
