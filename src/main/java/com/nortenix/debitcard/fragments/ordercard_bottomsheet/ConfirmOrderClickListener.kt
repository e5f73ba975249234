/*
 * On each tap, runs three checks in order: the stored can_order_cards flag, a non-empty charge
 * string for the selected card type, and a wallet balance at least equal to that charge. If a
 * check fails, the flow stops with a toast or a message dialog. If all pass, it stores the charge
 * on the fragment, may mark the selected card as a reorder, picks a warning message and passes
 * everything to the payment confirmation dialog. The fragment's selectedCard and transactionAmount
 * are changed here and read again by the order result observer.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.view.View
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debit_card_management.getCardCharges
import com.nortenix.debit_card_management.getWarningMessage

/* This class handles the order card click. It checks if cards can be      */
/* ordered, if the charges are available, and if the user has sufficient   */
/* balance, then shows the payment confirmation dialog                     */
class ConfirmOrderClickListener(private val fragment: CardsBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cardCharges = fragment.getCardCharges(fragment.selectedCard.cardtype.toString())
        // A missing flag defaults to false, which shows the coming-soon toast instead.
        val canOrderPhysicalCards = CommonSharedPrefUtils.getInstance("user_data").getBoolean("can_order_cards", false)

        var isEligibleToOrderCard = true

        if (canOrderPhysicalCards) {
            // Null or empty charges for this card type block the order, even when ordering is
            // allowed.
            if (cardCharges.isNullOrEmpty()) {
                isEligibleToOrderCard = false
                fragment.baseCardFragmentListener?.showMessageDialog("Sorry, your request can not be processed right now.")
            }
        } else {
            isEligibleToOrderCard = false
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.cards_live_soon), Toast.LENGTH_LONG).show()
        }

        // If the card can be ordered, check if the currently logged in user has sufficient balance.
        if (isEligibleToOrderCard) {
            val currentBalance: Double = fragment.baseCardFragmentListener?.getWalletCurrentBalance()!!
            // Commas are stripped before parsing, so "1,200" becomes 1200.0, and a balance of
            // 1000.0 then fails the check below and shows insufficient funds.
            val cardChargesAmount = cardCharges!!.replace(",","").toDouble()
            // An equal balance is enough.
            if (currentBalance >= cardChargesAmount) {
                isEligibleToOrderCard = true
            } else {
                isEligibleToOrderCard = false
                fragment.baseCardFragmentListener?.showMessageDialog(fragment.getString(R.string.insufficient_funds))
            }
        }

        val cardType = fragment.selectedCard.cardtype.toString()

        if (isEligibleToOrderCard) {
            // Keeps the charge string with its commas, and the success dialog later shows it as
            // stored.
            fragment.transactionAmount = cardCharges

            // Reuse the number of a card of the same type that is marked for reorder
            val reorderCard = fragment.debitCardsList.filter {
                it.cardtype.equals(
                    cardType,
                    true
                )
            }.firstOrNull { it.reorder == true }

            if (reorderCard != null && reorderCard.reorder!!) {
                fragment.selectedCard.reorder = true
                fragment.selectedCard.cardnumber = reorderCard.cardnumber
            }

            // A disabled card of the same type turns on the warning with this type's message.
            var showPrimaryCardWarning = fragment.debitCardsList.any {
                it.cardtype.equals(fragment.selectedCard.cardtype, true) && it.cardstatus.equals(
                    "CARD_DISABLED", true
                )
            }
            var warningMessage = fragment.getWarningMessage(cardType)

            // For a physical VISA order, an active or disabled physical PAYPAK card overrides the
            // warning with the PAYPAK message, and the next block mirrors this for PAYPAK orders.
            if (fragment.selectedCard.cardtype.equals("VISA_PHYSICAL", true)) {

                if (fragment.debitCardsList.any { it.cardtype.equals("PAYPAK_PHYSICAL", true) && (it.cardstatus.equals("ACTIVE", true) || it.cardstatus.equals("CARD_DISABLED", true)) }) {
                    showPrimaryCardWarning = true
                    warningMessage = fragment.getWarningMessage("PAYPAK_PHYSICAL")
                }
            }

            if (fragment.selectedCard.cardtype.equals("PAYPAK_PHYSICAL", true)) {

                if (fragment.debitCardsList.any { it.cardtype.equals("VISA_PHYSICAL", true) && (it.cardstatus.equals("ACTIVE", true) || it.cardstatus.equals("CARD_DISABLED", true)) }) {
                    showPrimaryCardWarning = true
                    warningMessage = fragment.getWarningMessage("VISA_PHYSICAL")
                }
            }

            // A null reorder flag counts as a fresh order.
            val isReorder = fragment.selectedCard.reorder ?: false

            fragment.baseCardFragmentListener?.showPaymentConfirmationDialog(
                PaymentRequestTransactionResponse().also {
                    it.transactionAmount = fragment.transactionAmount?.replace(",","")?.toDouble()
                    it.convenienceCharges = 0.0
                },
                ShowMpinPaymentConfirmation(fragment, isReorder, fragment.selectedCard),
                showPrimaryCardWarning,
                warningMessage
            )
        }

    }

}
