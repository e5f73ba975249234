/*
 * No-argument callable that does nothing when invoked.
 */
package com.nortenix.debitcard.fragments.change_pin

class EmptyAction : () -> Unit {
    override fun invoke() {}
}
