/*
 * Runnable that shows the keyboard for the fragment's pinView, passing null when the fragment has
 * no view.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import android.view.View
import com.nortenix.app.R

class ConfirmResetMPINFragmentShowKeyboard(private val fragment: ConfirmResetMPINFragment) : Runnable {
    override fun run() {
        with(fragment) {
            showKeyboard(view?.findViewById<View>(R.id.pinView))
        }
    }
}
