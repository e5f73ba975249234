/*
 * Observer for the new-PIN screen's call result, which carries a PIN block string. While progress
 * is reported it shows a dialog. Otherwise it hides the dialog. On success it builds a
 * ChangeDebitPinRequest on the shared debit card view model and navigates to the confirm screen
 * with the same card.
 */
package com.nortenix.debitcard.fragments.change_pin

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.debitcard.model.ChangeDebitPinRequest

import java.util.Locale

class NewCardPinFragmentResultObserver(private val fragment: NewCardPinFragment) : Observer<ApiResultUIModel<String>> {
    override fun onChanged(response: ApiResultUIModel<String>?) {
        if (response!!.showProgress) {
            fragment.showProgressDialog()
        } else {
            fragment.hideProgressDialog()
            response.showSuccess?.consume(fragment.TAG)?.let { result ->
                if (result.success) {
                    // A new request replaces any earlier one, so fields from a previous attempt
                    // are not carried over.
                    fragment.debitCardViewModel.changeDebitPinRequest = ChangeDebitPinRequest ()
                    // Locale.US keeps the upper-casing independent of the device locale, and a
                    // null card type stays null.
                    fragment.debitCardViewModel.changeDebitPinRequest?.cardType = fragment.args.debitcard.cardtype?.toUpperCase(Locale.US)
                    fragment.debitCardViewModel.changeDebitPinRequest?.newDebitCardPinBlock = result.data as String?
                    fragment.findNavController().navigate(
                        NewCardPinFragmentDirections.actionNewPinToConfirmPin(
                            fragment.args.debitcard
                    ))
                }else{
                    // Only the first error callback (closing the screen) does anything here.
                    fragment.baseCardFragmentListener?.handleErrors(
                        result, CloseActivityAction(fragment), EmptyAction(), IgnoreSendCallAgainData()
                    )

                }
            }


        }
    }

}
