/*
 * Runnable that, when run, shows the keyboard for the confirm screen's PIN view.
 */
package com.nortenix.debitcard.fragments.change_pin

class ConfirmCardPinFragmentShowKeyboard(private val fragment: ConfirmCardPinFragment) : Runnable {
    override fun run() {
        fragment.showKeyboard(fragment.binding.pinView)
    }
}
