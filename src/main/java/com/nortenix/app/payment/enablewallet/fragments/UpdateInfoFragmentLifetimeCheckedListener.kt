/*
 * Switches the CNIC expiry field between a fixed, disabled "Lifetime" value and an empty, editable
 * field with the hint DD.MM.YY.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.widget.CompoundButton

class UpdateInfoFragmentLifetimeCheckedListener(val F:UpdateInfoFragment):CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            F._binding!!.lytCNICExpiry.setError(null)
            F._binding!!.cnicExpiryDate.setText("Lifetime")
            F._binding!!.cnicExpiryDate.setEnabled(false)

        } else {
            // Unchecking removes the Lifetime text and then re-enables typing.
            F._binding!!.cnicExpiryDate.getText().clear()
            F._binding!!.cnicExpiryDate.setHint("DD.MM.YY")
            F._binding!!.cnicExpiryDate.setEnabled(true)

        }
    }
}
