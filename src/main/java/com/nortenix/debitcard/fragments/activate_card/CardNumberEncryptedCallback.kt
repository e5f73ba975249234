/*
 * Receives the encrypted card number, stores it on the fragment's activation request, and then
 * asks the view model to activate the card.
 */
package com.nortenix.debitcard.fragments.activate_card

internal class CardNumberEncryptedCallback(
    private val fragment: ConfirmPINFragment
) : (String) -> Unit {
    override fun invoke(cardNumber: String) {
        fragment.debitCardActivateRequest?.encryptedCardNumber = cardNumber
        fragment.debitCardViewModel.activateCard(fragment.debitCardActivateRequest!!)
    }
}
