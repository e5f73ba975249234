package com.nortenix.app.payment

import android.app.Activity
import android.content.Intent
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * The withdrawal's three replies: the linked accounts to choose from, the charges to confirm and
 * the payment itself.
 */
fun UnloadMoneyActivity.setupPayments() {
    accountsViewModel.paymentSourcesAllState.observe(this, `_$$Lambda$UnloadMoneyActivity_PaymentApisKt$6YPASSmhDesxBinoA_5e9B8lXhE`(this))
    accountsViewModel.unLoadWalletInfoState.observe(this, `_$$Lambda$UnloadMoneyActivity_PaymentApisKt$BlxH_R_afS4qlVgvyX4UL4DNCy4`(this))
    accountsViewModel.unLoadWalletPaymentState.observe(this, `_$$Lambda$UnloadMoneyActivity_PaymentApisKt$zD_DxtA2MEahbm_lBBBov24PpGk`(this))
}

/** Hands the result of a state on once, hiding or showing the progress dialog around it. */
private fun UnloadMoneyActivity.consume(value: Any?): Result<*>? {
    val state = value as? ApiResultUIModel<*> ?: return null
    if (state.showProgress) {
        showProgressDialog()
        return null
    }
    val event = state.showSuccess ?: return null
    if (event.consumed) return null
    hideProgressDialog()
    return event.consume()
}

/** The linked bank accounts (the wallet itself is not a withdrawal target). */
fun UnloadMoneyActivity.onPaymentSources(value: Any?) {
    val result = consume(value) ?: return
    if (result.success) {
        linkedAccounts = (result.data as? List<*>).orEmpty()
            .mapNotNull { (it as? PaymentSourceSealed.SourceBankAccount)?.bankAccount }
        if (selectedAccount == null && linkedAccounts.size == 1) {
            selectedAccount = linkedAccounts.first()
            showSelectedAccount()
        }
    } else {
        handleErrors(result)
    }
}

/** The charges of the withdrawal: confirmed, then the MPIN is asked for. */
fun UnloadMoneyActivity.onUnloadInfo(value: Any?) {
    val result = consume(value) ?: return
    val response = result.data as? PaymentRequestTransactionResponse
    if (result.success && response != null) {
        val account: BankAccount = selectedAccount ?: return
        PaymentConfirmationDialog(
            context = this,
            shouldShowDetails = true,
            contactName = account.nick,
            contactNortenixID = account.accountNo,
            contactImageUrl = null,
            selectedPaymentSource = PaymentSourceSealed.SourceWallet(wallet ?: return),
            transactionResponse = response,
            title = getString(R.string.withdraw_money),
            onNextClick = { UnloadMoneyActivityPaymentApisSetupPayments112(this).invoke(it) },
            onCancelClick = { UnloadMoneyActivityPaymentApisSetupPayments113(this).invoke() }
        ).show()
    } else {
        handleErrors(result)
    }
}

/** The money was sent: the success screen shows the amount and the account. */
fun UnloadMoneyActivity.onUnloadPayment(value: Any?) {
    val result = consume(value) ?: return
    val response = result.data as? PaymentRequestTransactionResponse
    if (result.success) {
        startActivity(Intent(this, PaymentSuccessActivity::class.java).apply {
            putExtra(
                PaymentSuccessActivity.EXTRA_PAYMENT_SUCCESS_DATA, PaymentSuccessData(
                    amount = response?.transactionAmount ?: unloadPaymentRequest?.transactionAmount,
                    destName = selectedAccount?.nick,
                    destSubTitle = selectedAccount?.accountNo,
                    transactionId = response?.transactionId,
                    wallet = wallet
                )
            )
        })
        setResult(Activity.RESULT_OK)
        finish()
    } else {
        handleErrors(
            result,
            { data: SendCallAgainData -> UnloadMoneyActivityPaymentApisSetupPayments212(this).invoke(data) },
            { UnloadMoneyActivityPaymentApisSetupPayments213(this).invoke() },
            {
                showErrorDialog(
                    message = result.errorMessage,
                    dialogCloseListener = UnloadMoneyActivityPaymentApisSetupPayments21111(this)
                )
            }
        )
    }
}

/** Asks for the MPIN that sends the confirmed withdrawal. */
fun UnloadMoneyActivity.showUnloadMpinDialog(sendCallAgainData: SendCallAgainData?, onMpin: (String) -> Unit) {
    MPINVerificationDialog.build(
        context = this,
        title = getString(R.string.withdraw_money),
        sendCallAgainData = sendCallAgainData,
        onNext = onMpin,
        onCancel = {}
    ) {}.show()
}
