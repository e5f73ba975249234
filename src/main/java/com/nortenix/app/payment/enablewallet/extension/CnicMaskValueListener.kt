/*
 * Keeps the fragment's Continue button in step with the masked CNIC input. On each text change,
 * the button is enabled from hasFocusOrClick(), and a ValidationError thrown by that call disables
 * it.
 */
package com.nortenix.app.payment.enablewallet.extension

import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.app.utils.ValidationError
import com.redmadrobot.inputmask.MaskedTextChangedListener

class CnicMaskValueListener(private val fragment: ConfirmCNICDetailsFragment) : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        try {
            fragment.apply {
                // The !! throws if the fragment's binding is null, so changes must arrive only
                // while its view is bound.
                _binding!!.btnContinue.isEnabled = hasFocusOrClick()
            }
        } catch (e: ValidationError) {
            fragment.apply {
                _binding!!.btnContinue.isEnabled = false
            }
        }
    }
}
