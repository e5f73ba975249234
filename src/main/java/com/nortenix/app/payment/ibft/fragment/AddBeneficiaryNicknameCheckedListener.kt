/*
 * Switches the nickname field's hint between "Nickname" when checked and "Optional" when
 * unchecked, then sets Next from the fragment's isFormValid.
 */
package com.nortenix.app.payment.ibft.fragment

import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import com.nortenix.app.R

class AddBeneficiaryNicknameCheckedListener(private val fragment: AddBeneficiaryFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        if(checked){
            fragment.view!!.findViewById<EditText>(R.id.nickName).hint = "Nickname"
        }else{
            fragment.view!!.findViewById<EditText>(R.id.nickName).hint = "Optional"
        }
        // This runs on both branches, so Next always reflects the current form state.
        fragment.view!!.findViewById<Button>(R.id.btnNext).isEnabled = fragment.isFormValid()
    }
}
