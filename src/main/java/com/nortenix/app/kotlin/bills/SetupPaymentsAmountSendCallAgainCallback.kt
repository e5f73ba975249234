/*
 * Handles a call-again request on the amount result by opening the PIN dialog, whatever data
 * arrives, with SetupPaymentsAmountTextCallback receiving the entered text.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsAmountSendCallAgainCallback(
    val activity: BillsPaymentAmountPartialActivity
) : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {
        activity.showPinDialog(SetupPaymentsAmountTextCallback(activity))
    }
}
