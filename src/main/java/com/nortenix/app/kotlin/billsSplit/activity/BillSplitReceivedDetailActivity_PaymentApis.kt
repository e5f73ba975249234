package com.nortenix.app.kotlin.billsSplit.activity

import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * A successful payment leaves via onBackClick so the caller receives the bill split.
 */
fun BillSplitReceivedDetailActivity.setupPayments() {
    walletViewModel._walletToWalletTransfer.observe(this, BillSplitReceivedDetailPaymentApisLambda1(this))
    walletViewModel._walletToWalletConfirmation.observe(this, BillSplitReceivedDetailPaymentApisLambda2(this))
}

/** The result of the payment made with the MPIN: paid, the screen hands the split back. */
fun BillSplitReceivedDetailActivity.onTransferResult(result: ApiResultUIModel<TransactionMainModel>?) =
    handlePaymentResult(result, { }, {
        anyChangesMade = true
        onBackClick()
    })

/** The result of the confirmation (and of its fraud check): the MPIN is asked for, again when required. */
fun BillSplitReceivedDetailActivity.onConfirmationResult(result: ApiResultUIModel<PaymentRequestTransactionResponse>?) =
    handlePaymentResult(result, { sendCallAgainData ->
        showMPINDialog(senderUser, sendCallAgainData)
    }, {
        anyChangesMade = true
        confirmationResponse = it
        showMPINDialog(senderUser)
    })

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
