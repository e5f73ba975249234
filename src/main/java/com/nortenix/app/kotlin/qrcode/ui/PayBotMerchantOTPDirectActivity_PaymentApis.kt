package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Setup OTP payment APIs
 */
fun PayBotMerchantOTPDirectActivity.setupPayments() {
    payBotMerchantViewModel._botMerchantTransferOTPState.observe(
        this, PayBotMerchantOTPDirectActivityPaymentApisObserver(this)
    )
}

/** The transfer with the OTP: done, or the error handling (a retry restarts the OTP timer and asks for the MPIN). */
fun PayBotMerchantOTPDirectActivity.onTransferOTPState(result: ApiResultUIModel<*>) {
    if (result.showProgress) return showProgressDialog()
    val outcome = result.showSuccess?.consume() ?: return
    // Hidden for every finished result, failed or not.
    hideProgressDialog()
    if (outcome.success) {
        transactionId = outcome.data as String?
        setResult(android.app.Activity.RESULT_OK)
        finish()
    } else {
        handleErrors(outcome, { value: SendCallAgainData ->
            fragment.startTimer()
            showMPINDialog({ mpin ->
                callTransferApi(mpin)
            }, value)
        })
    }
}
