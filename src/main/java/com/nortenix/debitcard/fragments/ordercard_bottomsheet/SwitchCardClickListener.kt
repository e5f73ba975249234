package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.view.View

/* This class handles the switch card click. It dismisses the sheet and    */
/* posts the card type to switch to, choosing between VISA and PAYPAK      */
/* physical cards based on the status of the other card.                   */
class SwitchCardClickListener(private val fragment: CardsBottomSheetDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        fragment.dismiss()
        // Defaults to the selected type, so any other type, or finding no usable card of the other
        // type, posts the selected type unchanged.
        var switchToCard = fragment.selectedCard.cardtype
        // The branches match the type exactly, while the list checks ignore case.
        when (fragment.selectedCard.cardtype) {
            "VISA_PHYSICAL" -> {

                //check if any PAYPAK card exists with status ACTIVE or FRESH_CARD
                val isPaypakCardAvailable = fragment.debitCardsList.any { it.cardtype.equals("PAYPAK_PHYSICAL", ignoreCase = true) && it.cardstatus.equals("ACTIVE", ignoreCase = true) }
                // Only ACTIVE or FRESH_CARD counts; a card in any other status, such as
                // CARD_DISABLED, never triggers a switch.
                val isNewPaypakCardAvailable = fragment.debitCardsList.any { it.cardtype.equals("PAYPAK_PHYSICAL", ignoreCase = true) && it.cardstatus.equals("FRESH_CARD", ignoreCase = true) }

                if (isPaypakCardAvailable || isNewPaypakCardAvailable) {
                    //switch to paypak
                    switchToCard = "PAYPAK_PHYSICAL"
                }
            }

            "PAYPAK_PHYSICAL" -> {

                //check if any VISA card exists with status ACTIVE or FRESH_CARD
                val isVisaCardAvailable = fragment.debitCardsList.any { it.cardtype.equals("VISA_PHYSICAL", ignoreCase = true) && it.cardstatus.equals("ACTIVE", ignoreCase = true) }
                val isNewVisaCardAvailable = fragment.debitCardsList.any { it.cardtype.equals("VISA_PHYSICAL", ignoreCase = true) && it.cardstatus.equals("FRESH_CARD", ignoreCase = true) }

                // The posted status is always the selected card's, even when the type switches.
                if (isVisaCardAvailable || isNewVisaCardAvailable) {
                    //switch to visa
                    switchToCard = "VISA_PHYSICAL"
                }
            }
        }

        //update live data
        fragment.cardsManagementViewModel.switchToCard.value = Pair(switchToCard, fragment.selectedCard.cardstatus)
    }
}
