/*
 * Stateless action passed as the pay-bill result's second handler; invoking it has no effect.
 */
package com.nortenix.app.kotlin.bills

object SetupPaymentsNoopAction : () -> Unit {
    override fun invoke() {}
}
