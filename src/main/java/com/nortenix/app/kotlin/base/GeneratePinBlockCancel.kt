/*
 * On cancel, calls performAfter with null so the caller receives no pin block.
 */
package com.nortenix.app.kotlin.base

internal class GeneratePinBlockCancel(private val performAfter: (String?) -> Unit) : () -> Unit {
    override fun invoke() = performAfter(null)
}
