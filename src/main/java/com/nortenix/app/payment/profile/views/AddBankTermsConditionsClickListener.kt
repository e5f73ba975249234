package com.nortenix.app.payment.profile.views

import android.view.View
import android.widget.CheckBox
import com.nortenix.app.R

class AddBankTermsConditionsClickListener(private val activity: AddBankTermsConditionsActivity) : View.OnClickListener{
    /**
     * Holds a strong reference to the activity for as long as it stays registered.
     */
    override fun onClick(view: View?) {
        // Link account can be pressed only while the terms are accepted.
        activity.findViewById<View>(R.id.btnLinkAccount).isEnabled = (view as? CheckBox)?.isChecked == true
    }
}
