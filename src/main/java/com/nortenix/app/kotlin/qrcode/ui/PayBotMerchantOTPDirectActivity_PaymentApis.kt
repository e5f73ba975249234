package com.nortenix.app.kotlin.qrcode.ui

import androidx.lifecycle.Observer
import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Setup OTP payment APIs
 */
fun PayBotMerchantOTPDirectActivity.setupPayments() {
    payBotMerchantViewModel._botMerchantTransferOTPState.observe(this, Observer { result ->
        if (result.showProgress) return@Observer showProgressDialog()
        val outcome = result.showSuccess?.consume() ?: return@Observer
        // Hidden for every finished result, failed or not.
        hideProgressDialog()
        if (outcome.success) {
            transactionId = outcome.data
            setResult(android.app.Activity.RESULT_OK)
            finish()
        } else {
            // A retry restarts the OTP screen's timer and asks for the MPIN again.
            handleErrors(outcome, { value: SendCallAgainData ->
                fragment.startTimer()
                showMPINDialog({ mpin ->
                    callTransferApi(mpin)
                }, value)
            })
        }
    })
}
