package com.nortenix.app.kotlin.billsSplit.activity

import androidx.lifecycle.Observer
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * A successful payment leaves via onBackClick so the caller receives the bill split.
 */
fun BillSplitReceivedDetailActivity.setupPayments() {
    // result of the payment made with the MPIN
    walletViewModel._walletToWalletTransfer.observe(this, Observer { result ->
        handlePaymentResult(result, { }, {
            anyChangesMade = true
            onBackClick()
        })
    })
    // result of the confirmation (and of its fraud check); asks for the MPIN, again when required
    walletViewModel._walletToWalletConfirmation.observe(this, Observer { result ->
        handlePaymentResult(result, { sendCallAgainData ->
            showMPINDialog(senderUser, sendCallAgainData)
        }, {
            anyChangesMade = true
            confirmationResponse = it as PaymentRequestTransactionResponse?
            showMPINDialog(senderUser)
        })
    })
}

/**
 * Progress while the call runs; then its result, once: success goes on, an error goes through
 * the base's error handling, which may ask to send again.
 */
fun <T> BillSplitReceivedDetailActivity.handlePaymentResult(
    result: ApiResultUIModel<T>?,
    onSendCallAgain: (SendCallAgainData) -> Unit,
    onSuccess: (T?) -> Unit
) {
    if (result?.showProgress == true) {
        showProgressDialog()
        return
    }
    val data = result?.showSuccess?.consume() ?: return
    hideProgressDialog()
    if (data.success) onSuccess(data.data) else handleErrors(data, onSendCallAgain = onSendCallAgain)
}
