/*
 * Receives the text entered in the amount flow's PIN dialog and takes no action on it.
 */
package com.nortenix.app.kotlin.bills

class SetupPaymentsAmountTextCallback(
    val activity: BillsPaymentAmountPartialActivity
) : (String) -> Unit {

    override fun invoke(value: String) {}
}
