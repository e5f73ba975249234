/*
 * Copies the label of the radio button the user checks into the name-on-card field of the debit
 * card fragment, trimmed of surrounding whitespace.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.widget.RadioButton
import android.widget.RadioGroup

class FragmentDebitCardCheckedChangeListener(private val F: FragmentDebitCard) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        (F)._binding!!.radioGroup.findViewById<RadioButton>(checkedId).text?.let {
            (F)._binding!!.nameOnCard.setText(it.trim())
        }

    }
}
