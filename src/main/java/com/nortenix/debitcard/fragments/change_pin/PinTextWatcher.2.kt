package com.nortenix.debitcard.fragments.change_pin

import android.text.Editable
import android.text.TextWatcher

class PinTextWatcher (private val fragment: NewCardPinFragment): TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * Reads the field instead of the callback arguments; Next is enabled only at exactly four
     * characters.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        with(fragment){
            if (binding.pinView.text.toString().length == 4) {
                binding.btnNext.isEnabled = true
                // Hides the keyboard once the fourth digit is typed.
                hideKeyboard(binding.pinView)
            }else{
                binding.btnNext.isEnabled = false
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}
