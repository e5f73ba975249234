/*
 * No-argument function object holding DisputeMainFragment; invoking it does nothing.
 */
package com.nortenix.app.dispute.ui.main

class DisputeMainViewCreatedAction(private val fragment: DisputeMainFragment) : () -> Unit {
    override fun invoke() {
    }
}
