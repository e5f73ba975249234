package com.nortenix.debitcard.fragments.activate_card

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

internal class ConfirmPinResultObserver(private val fragment: ConfirmPINFragment) :
    Observer<Result<String>> {
    override fun onChanged(value: Result<String>) {
        value.let {
            when {
                // Data must be a non-empty String. The cast throws if data is some other type.
                // Failed or empty results hide progress and show an error.
                it.success && !(it.data as String?).isNullOrEmpty() -> {
                    // The typed PIN's block is compared with the one set on the previous screen;
                    // the card number result goes on to the activation.
                    fragment.baseCardFragmentListener?.generateDebitCardPinBlock(
                        cardNumberPlain = it.data!!.toString(),
                        pin = fragment._binding!!.pinView.text.toString(),
                        onNext = PinConfirmHandler(fragment, it)
                    )
                }
                else -> {
                    fragment.hideProgressDialog()
                    fragment.showErrorDialog(it)
                }
            }
        }
    }
}
