/*
 * On Next taps, calls the fragment's fetchAccountTitle extension once hasFocusOrClick(true)
 * passes. A ValidationError from either call is swallowed, so the tap then has no effect.
 */
package com.nortenix.app.payment.ibft.fragment

import android.view.View
import com.nortenix.app.fetchAccountTitle
import com.nortenix.app.utils.ValidationError

class AddBeneficiaryNextClickListener(private val fragment: AddBeneficiaryFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            if (fragment.hasFocusOrClick(true)) {
                fragment.fetchAccountTitle()
            }
        } catch (e: ValidationError) {
            // invalid input is ignored here
        }
    }
}
