/*
 * Handles the OTP step's two replies from accountsViewModel. loadWalletOTPState goes through the
 * observer class into onLoadOtp, which opens the success screen or reports errors.
 * loadWalletTransferState is handled inline and answers resendTransfer, which sends the same
 * account, amount and securityParams again. The activity's transferToken, selectedBankAccount and
 * paymentAmount are shared by these paths.
 */
package com.nortenix.app.payment.profile.views.load

import android.app.Activity
import android.content.Intent
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.consume
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferRequest
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData

/** The OTP step's replies: the load itself, and a restarted transfer's new token. */
fun LoadMoneyOTPActivity.setupPayments() {
    accountsViewModel.loadWalletOTPState.observe(this, LoadMoneyOTPActivityPaymentApisObserver(this))
    accountsViewModel.loadWalletTransferState.observe(this) { value ->
        val result = consume(value) ?: return@observe
        if (result.success) {
            // If the data is null or not a String, the previous token is kept.
            transferToken = result.data as? String ?: transferToken
            // The fragment's timer restarts only after a successful resend.
            fragment.startTimer()
        } else {
            handleErrors(result)
        }
    }
}

/** The money was loaded: the success screen shows the amount and the account. */
fun LoadMoneyOTPActivity.onLoadOtp(value: Any?) {
    val result = consume(value) ?: return
    val response = result.data as? PaymentRequestTransactionResponse
    if (result.success) {
        startActivity(Intent(this, PaymentSuccessActivity::class.java).apply {
            // Missing response fields fall back: the amount falls back to paymentAmount, while
            // transactionId stays null.
            putExtra(
                PaymentSuccessActivity.EXTRA_PAYMENT_SUCCESS_DATA, PaymentSuccessData(
                    amount = response?.transactionAmount ?: paymentAmount,
                    destName = selectedBankAccount.nick,
                    destSubTitle = selectedBankAccount.accountNo,
                    transactionId = response?.transactionId,
                    wallet = intent.getParcelableExtra("extra_wallet")
                )
            )
        })
        // Finishing after RESULT_OK removes the OTP step, so Back from the success screen does not
        // return here.
        setResult(Activity.RESULT_OK)
        finish()
    } else {
        handleErrors(
            result,
            { data: SendCallAgainData -> LoadMoneyOTPActivitySetupPaymentsLambda112(this).invoke(data) },
            { LoadMoneyOTPActivitySetupPaymentsLambda113(this).invoke() }
        )
    }
}

/** A new OTP: the same transfer is started again with the MPIN. */
fun LoadMoneyOTPActivity.resendTransfer(mpin: String) {
    // The MPIN travels as a separate argument, not inside the request body.
    accountsViewModel.loadWalletTransfer(
        LoadWalletTransferRequest(
            securityParams = securityParams,
            account = selectedBankAccount,
            transactionAmount = paymentAmount
        ), mpin
    )
}
