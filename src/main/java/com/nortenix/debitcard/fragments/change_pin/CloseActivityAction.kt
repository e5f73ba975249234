/*
 * Callable that closes the fragment's current activity, passing 0, when invoked.
 */
package com.nortenix.debitcard.fragments.change_pin

class CloseActivityAction(private val fragment: NewCardPinFragment): () -> Unit {
    override fun invoke() {
        fragment.closeCurrentActivity(0)
    }
}
