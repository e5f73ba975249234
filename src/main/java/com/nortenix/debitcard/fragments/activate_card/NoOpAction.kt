/*
 * Shared action that does nothing, for callbacks needing no response.
 */
package com.nortenix.debitcard.fragments.activate_card

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }

}
