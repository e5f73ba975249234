/*
 * Observer for the result of the PIN-change call on the confirm screen. While the result reports
 * progress it shows a progress dialog. Otherwise it hides the dialog and handles the consumed
 * result. On success it clears the entered PIN data and shows a success alert. On failure it hands
 * the error to the card fragment listener, which gets callbacks for closing, doing nothing, or
 * going back to the new-PIN screen.
 */
package com.nortenix.debitcard.fragments.change_pin

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.common.enums.AlertType
import com.nortenix.common.viewmodel.ApiResultUIModel

class ConfirmCardPinFragmentResultObserver(private val fragment: ConfirmCardPinFragment) : Observer<ApiResultUIModel<Any?>> {
    override fun onChanged(response: ApiResultUIModel<Any?>?) {
        if (response!!.showProgress) {
            fragment.showProgressDialog()
        } else {
            fragment.hideProgressDialog()
            // The result is handled only when consume with the fragment's TAG returns non-null.
            response.showSuccess?.consume(fragment.TAG)?.let { result ->
                if (result.success) {
                    fragment.resetToNormalMPINData()
                    // The card type is compared ignoring case, so "paypak_physical" shows PayPak
                    // and any other value shows Visa. The message ends with the card's last digits
                    // after four asterisks.
                    fragment.showAlertMessageDialogWithCustomImage(
                        alertType = AlertType.Success,
                        title = "Debit Card\n PIN Changed",
                        message = "Your " +
                            (if (fragment.args.debitcard.cardtype.equals("PAYPAK_PHYSICAL", true)) "PayPak" else "Visa") +
                            " debit card " +
                            "****${fragment.args.debitcard.cardnumberlastdigits}" +
                            " PIN has been updated.",
                        imageResId = R.drawable.ic_debit_card_success,
                        dialogCloseListener = fragment
                    )
                }else{
                    // If baseCardFragmentListener is null, no error handling happens. The lambda
                    // clears the PIN data before it navigates back to the new-PIN screen in the
                    // FORGET_NORMAL_PIN flow.
                    fragment.baseCardFragmentListener?.handleErrors(result, CloseCurrentActivityAction(fragment), NoOpAction, {
                        fragment.resetToNormalMPINData()
                        fragment.findNavController().navigate(ConfirmCardPinFragmentDirections.actionConfirmPinToNewPin(fragment.args.debitcard, CardPinFlow.FORGET_NORMAL_PIN))
                    })
                }
            }
        }
    }
}
