/*
 * A MaskWatcher on the given mask that also hides the activity's account number error on every
 * edit.
 */
package com.nortenix.app.payment.profile.views

import android.view.View
import com.nortenix.app.R
import com.nortenix.app.common.utils.MaskWatcher

class BankAccountNumberMaskWatcher(private val activity: BankAccountNumberActivity, s: String) : MaskWatcher(s){
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        activity.findViewById<View>(R.id.tvAccountNumberError).visibility = View.GONE
    }
}
