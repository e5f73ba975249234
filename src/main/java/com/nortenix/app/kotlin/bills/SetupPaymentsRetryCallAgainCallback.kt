/*
 * Retries a pay-bill request by passing the received call-again data unchanged to sendCallAgain on
 * the activity's viewModel.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsRetryCallAgainCallback(
    val activity: BillsPaymentAmountPartialActivity
) : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {
        activity.viewModel.sendCallAgain(it)
    }
}
