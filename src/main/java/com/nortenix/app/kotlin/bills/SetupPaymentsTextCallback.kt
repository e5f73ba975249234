/*
 * Receives the possibly null text from the OTP flow's PIN dialog and takes no action on it.
 */
package com.nortenix.app.kotlin.bills

class SetupPaymentsTextCallback(
    val activity: BillsPaymentAmountPartialActivity
) : (String?) -> Unit {
    override fun invoke(value: String?) {}
}
