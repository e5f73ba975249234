/*
 * One-argument function object holding DisputeMainFragment; invoke ignores its argument and does
 * nothing.
 */
package com.nortenix.app.dispute.ui.main

class DisputeMainViewCreatedFunction(private val fragment: DisputeMainFragment) : (Any?) -> Unit {
    override fun invoke(savedInstanceState: Any?) {
    }
}
