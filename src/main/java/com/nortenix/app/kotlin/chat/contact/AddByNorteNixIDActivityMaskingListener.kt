/*
 * Receives the input mask's value callbacks for AddByNorteNixIDActivity. Its onTextChanged body is
 * native code from the "dilates" library, loaded once when the class is first used.
 */
package com.nortenix.app.kotlin.chat.contact

import com.redmadrobot.inputmask.MaskedTextChangedListener

// Receives value changes from the mobile number input mask
class AddByNorteNixIDActivityMaskingListener(val activity: AddByNorteNixIDActivity) : MaskedTextChangedListener.ValueListener {
    external override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
