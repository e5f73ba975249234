/*
 * Wraps a stored cancel callback as a function object that runs it on each invoke.
 */
package com.nortenix.app.kotlin.base

class HandlePaymentTokenErrorCancelLambda(
    private val onCancel: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCancel.invoke()
    }
}
