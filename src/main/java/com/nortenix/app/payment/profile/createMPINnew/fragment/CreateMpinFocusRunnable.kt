/*
 * Shows the keyboard on the create fragment's pin view and sets Next enabled from
 * hasFocusOrClick(); the binding must still exist when it runs.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

class CreateMpinFocusRunnable(private val fragment: NewCreateMPINFragment) : Runnable {
    override fun run() {
        fragment.showKeyboard(fragment._binding!!.pinView)
        fragment._binding!!.btnNext.isEnabled = fragment.hasFocusOrClick()
    }
}
