/*
 * When the international-transactions switch is clicked, sends a full card-controls update,
 * showing the progress dialog until CardManagementInternationalTxnsObserver handles the response.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.UpdateCardControlRequest

class CardManagementInternationalTxnsClickListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val binding: FragmentCardManagementBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showProgressDialog()
        // A switch toggles before its click listener runs, so isChecked is already the requested
        // value. Turning the switch on sends true while card.isInternationalTxnsEnabled is still
        // false, and every other flag is copied from the card unchanged. The card itself changes
        // only in the observer, after success.
        fragment.debitCardViewModel.updateCardControlsLiveData(
            UpdateCardControlRequest(
                encryptedCardNumber = card.cardnumber,
                isCashWithdrawalEnabled = card.isCashWithdrawalEnabled,
                isChipPinEnabled = card.isChipPinEnabled,
                isInternationalTxnsEnabled = binding.switchInternationalTransactions.isChecked,
                isMagStripeEnabled = card.isMagStripeEnabled,
                isNFCEnabled = card.isNFCEnabled,
                isOnlineEnabled = card.isOnlineEnabled
            )
        ).reObserve(
            fragment.viewLifecycleOwner,
            CardManagementInternationalTxnsObserver(fragment, card, binding)
        )
    }
}
