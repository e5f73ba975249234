/*
 * On click, asks the view model for the plain card number by sending the fragment card's encrypted
 * number, null when there is no card, and observes the result for the view's lifecycle.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.view.View
import com.nortenix.debitcard.model.GetCardsInfoRequest

internal class EnterCardDetailsCardNumberClickListener(private val fragment: EnterCardDetailsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.debitCardViewModel
            .getDebitCardNumber(GetCardsInfoRequest().apply {
                encryptedCardNumber = fragment.debitCard?.cardnumber
            })
            .observe(
                fragment.viewLifecycleOwner,
                EnterCardDetailsTestCardObserver(fragment)
            )
    }
}
