/*
 * On click, requests the plain card number for the card in the navigation arguments and hands each
 * result to SetPinResultObserver while the fragment's view lifecycle is active.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.view.View
import com.nortenix.debitcard.model.GetCardsInfoRequest

internal class SetPinCardNumberClickListener(private val fragment: SetPINFragment) :
  View.OnClickListener {
  override fun onClick(view: View) {
    // Progress starts here. SetPinResultObserver hides it on every result.
    fragment.showProgressDialog()
    fragment.debitCardViewModel
        .getDebitCardNumber(GetCardsInfoRequest().apply {
          encryptedCardNumber = fragment.args.debitcard.cardnumber
        })
        .observe(
            fragment.viewLifecycleOwner,
            SetPinResultObserver(fragment)
        )
  }
}
