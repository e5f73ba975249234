/*
 * When the online-payments switch is clicked, sends a full card-controls update, showing the
 * progress dialog and passing the response to OnlinePaymentsResultObserver.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.UpdateCardControlRequest

class CardManagementOnlinePaymentsClickListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val binding: FragmentCardManagementBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showProgressDialog()
        // The whole control set is sent each time, so every other flag comes from the card as it
        // stands. Only isOnlineEnabled differs: it takes the switch's state, which the click has
        // already toggled, so switching off sends false while the card still holds true.
        fragment.debitCardViewModel.updateCardControlsLiveData(
            UpdateCardControlRequest(
                encryptedCardNumber = card.cardnumber,
                isCashWithdrawalEnabled = card.isCashWithdrawalEnabled,
                isChipPinEnabled = card.isChipPinEnabled,
                isInternationalTxnsEnabled = card.isInternationalTxnsEnabled,
                isMagStripeEnabled = card.isMagStripeEnabled,
                isNFCEnabled = card.isNFCEnabled,
                isOnlineEnabled = binding.switchOnlinePayments.isChecked
            )
        ).reObserve(
            fragment.viewLifecycleOwner,
            OnlinePaymentsResultObserver(fragment, card, binding)
        )
    }
}
