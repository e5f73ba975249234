/*
 * Shows the keyboard on the confirm fragment's pin view, then sets Next enabled from
 * hasFocusOrClick(); the binding must still exist when it runs.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

class ConfirmMpinFocusRunnable(private val fragment: NewConfirmMPINFragment) : Runnable {
    override fun run() {
        fragment.showKeyboard(fragment._binding?.pinView!!)
        fragment._binding!!.btnNext.isEnabled = fragment.hasFocusOrClick()
    }
}
