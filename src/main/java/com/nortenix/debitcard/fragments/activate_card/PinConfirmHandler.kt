/*
 * Compares the confirmation pin block with the request's debitCardPinBlock. On mismatch it hides
 * progress and shows an error whose dismissal clears the field; otherwise it encrypts the fetched
 * card number.
 */
package com.nortenix.debitcard.fragments.activate_card

import com.nortenix.common.model.Result

internal class PinConfirmHandler(private val fragment: ConfirmPINFragment, private val result: Result<String>) : (String) -> Unit {
    override fun invoke(pinBlock: String) {
        if(pinBlock != fragment.debitCardActivateRequest?.debitCardPinBlock) {
            fragment.hideProgressDialog()
            fragment.showErrorDialog(
                message = "The confirmation PIN does not match. Please try again",
                dialogCloseListener = ClearPinDialogListener(fragment)
            )
        } else {
           fragment.baseCardFragmentListener?.encryptCard(result.data!!, CardNumberEncryptedCallback(fragment))
       }
    }
}
