/*
 * Enables the Next button only while the PIN field holds exactly four characters, and hides the
 * keyboard when that length is reached.
 */
package com.nortenix.debitcard.fragments.change_pin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.nortenix.debitcard.fragments.BaseCardFragment

/** Watches the PIN field of NewCardPinFragment and of ConfirmCardPinFragment. */
class PinTextWatcher(private val fragment: BaseCardFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Any fragment type other than the two handled returns at once and leaves every view
        // unchanged.
        val views: Pair<TextView, View> = when (fragment) {
            is NewCardPinFragment -> fragment.binding.pinView to fragment.binding.btnNext
            is ConfirmCardPinFragment -> fragment._binding!!.pinView to fragment._binding!!.btnNext
            else -> return
        }
        val (pinView, btnNext) = views
        // For example, typing the fourth digit enables Next and hides the keyboard; deleting one
        // leaves three and disables it again, and a fifth character disables it too.
        if (pinView.text.toString().length == 4) {
            btnNext.isEnabled = true
            fragment.hideKeyboard(pinView)
        } else {
            btnNext.isEnabled = false
        }
    }

    override fun afterTextChanged(editable: Editable) {

    }

}
