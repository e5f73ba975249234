package com.nortenix.debitcard.fragments.change_pin

import android.text.Editable
import android.text.TextWatcher

class PinTextWatcher(private val fragment: ConfirmCardPinFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Next is enabled only at exactly 4 characters, and reaching 4 also hides the keyboard. Length
     * is read from the pin view, not from charSequence.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val binding1 = fragment._binding!!
        if (binding1.pinView.text.toString().length == 4) {
            val binding2 = fragment._binding!!
            binding2.btnNext.isEnabled = true
            val binding3 = fragment._binding!!
            fragment.hideKeyboard(binding3.pinView)
        } else {
            val binding4 = fragment._binding!!
            binding4.btnNext.isEnabled = false
        }
    }

    override fun afterTextChanged(editable: Editable) {

    }

}
