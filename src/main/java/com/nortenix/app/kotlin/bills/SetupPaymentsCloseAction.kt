package com.nortenix.app.kotlin.bills

/**
 * Stateless action passed as the amount result's second handler; invoking it has no effect.
 */
object SetupPaymentsCloseAction : () -> Unit {
    override fun invoke() {}
}
