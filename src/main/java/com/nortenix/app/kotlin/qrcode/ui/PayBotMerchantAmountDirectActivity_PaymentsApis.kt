package com.nortenix.app.kotlin.qrcode.ui

import android.content.Intent
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * The bot merchant payment's results: the confirmation (1), the transfer (3) and the transfer with
 * the bank's OTP (5). The 1Link results (2, 4, 6) have their observers too.
 */
fun PayBotMerchantAmountDirectActivity.setupPayments() {
    payBotMerchantViewModel._botMerchantConfirmState.observe(
        this, PayBotMerchantAmountDirectActivityPaymentsApisObserver1(this)
    )
    payBotMerchantViewModel._botMerchantTransferState.observe(
        this, PayBotMerchantAmountDirectActivityPaymentsApisObserver2(this)
    )
    payBotMerchantViewModel._botMerchantTransferOTPState.observe(
        this, PayBotMerchantAmountDirectActivityPaymentsApisObserver3(this)
    )
}

/**
 * One payment result: progress, then its data to onSuccess, or the error handling (an MPIN asked
 * for again goes to onSendCallAgain, its cancelling to onCancel).
 */
fun <T> PayBotMerchantAmountDirectActivity.onPaymentState(
    state: ApiResultUIModel<*>,
    onSendCallAgain: (SendCallAgainData) -> Unit,
    onCancel: () -> Unit,
    onSuccess: (T?) -> Unit
) {
    if (state.showProgress) return showProgressDialog()
    val result = state.showSuccess?.consume() ?: return
    hideProgressDialog()
    @Suppress("UNCHECKED_CAST")
    if (result.success) onSuccess(result.data as T?)
    else handleErrors(result, onSendCallAgain, onCancel)
}

/** A transfer from a linked account needs the bank's OTP; from the wallet it is done. */
internal fun PayBotMerchantAmountDirectActivity.onTransferDone(transactionIdOrToken: String?) {
    if (selectedPaymentSource is PaymentSourceSealed.SourceBankAccount) {
        transferToken = transactionIdOrToken
        startActivityForResult(
            Intent(this, PayBotMerchantOTPDirectActivity::class.java)
                .putExtra(PayBotMerchantOTPDirectActivity.EXTRA_BANK_ID,
                    (selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.bank),
            PayBotMerchantAmountDirectActivity.REQUEST_CODE_BANK_OTP
        )
    } else {
        showSuccessScreen(transactionIdOrToken.orEmpty())
    }
}
