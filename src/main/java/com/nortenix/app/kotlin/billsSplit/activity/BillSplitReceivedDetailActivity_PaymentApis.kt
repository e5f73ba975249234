package com.nortenix.app.kotlin.billsSplit.activity

import androidx.lifecycle.Observer

/**
 * A successful payment leaves via onBackClick so the caller receives the bill split.
 */
fun BillSplitReceivedDetailActivity.setupPayments() {
    // result of the payment made with the MPIN
    paymentViewModel.paymentResult.observe(this, Observer { result ->
        handlePaymentResult(result, { }, {
            anyChangesMade = true
            onBackClick()
        })
    })
    // result of the fraud check; asks for the MPIN again when required
    paymentViewModel.fraudCheckResult.observe(this, Observer { result ->
        handlePaymentResult(result, { sendCallAgainData ->
            showMPINDialog(senderUser, sendCallAgainData)
        }, {
            anyChangesMade = true
        })
    })
}
