/*
 * Runnable that, when run, shows the keyboard for the new-PIN screen's PIN view.
 */
package com.nortenix.debitcard.fragments.change_pin

class NewCardPinFragmentShowKeyboard(private val fragment: NewCardPinFragment) :
    Runnable {
    override fun run() {
        fragment.showKeyboard(fragment.binding.pinView)
    }
}
