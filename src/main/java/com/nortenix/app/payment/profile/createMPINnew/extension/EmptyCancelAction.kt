/*
 * Does nothing and fills a required cancel-callback slot.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

object EmptyCancelAction : () -> Unit {
    override fun invoke() = Unit
}
