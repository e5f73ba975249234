/*
 * Shows the keyboard for the PIN view; the binding must not be null.
 */
package com.nortenix.debitcard.fragments.activate_card

internal class ConfirmPinKeyboardRunnable(private val fragment: ConfirmPINFragment) : Runnable {
    override fun run() {
        fragment.showKeyboard(fragment._binding!!.pinView)
    }
}
