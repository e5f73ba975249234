/*
 * Stateless action passed as the OTP result's second handler; invoking it has no effect.
 */
package com.nortenix.app.kotlin.bills

object SetupPaymentsCancelAction : () -> Unit {
    override fun invoke() {}
}
