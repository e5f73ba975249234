/*
 * Accepts a nullable call-again payload for the OTP result and, null or not, opens the PIN dialog,
 * whose text goes to SetupPaymentsTextCallback.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsResendCallAgainCallback(
    val activity: BillsPaymentAmountPartialActivity
) : (SendCallAgainData?) -> Unit {
    override fun invoke(value: SendCallAgainData?) {
        activity.showPinDialog(SetupPaymentsTextCallback(activity))
    }
}
