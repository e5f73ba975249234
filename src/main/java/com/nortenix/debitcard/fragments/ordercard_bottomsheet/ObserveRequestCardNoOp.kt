/*
 * A single shared callback that does nothing when invoked.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

object ObserveRequestCardNoOp : () -> Unit {

    override fun invoke() { // intentionally empty
    }
}
