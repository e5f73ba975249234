/*
 * An action that does nothing when invoked, passed as the MPIN dialog's second callback.
 */
package com.nortenix.debitcard.fragments.change_pin

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
