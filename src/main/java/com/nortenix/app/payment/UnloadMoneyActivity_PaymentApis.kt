package com.nortenix.app.payment

import android.app.Activity
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.databinding.ActivityLoadUnloadMoneyBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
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
    accountsViewModel.paymentSourcesAllState.observe(this, UnloadMoneyActivityPaymentApisObserver1(this))
    accountsViewModel.unLoadWalletInfoState.observe(this, UnloadMoneyActivityPaymentApisObserver2(this))
    accountsViewModel.unLoadWalletPaymentState.observe(this, UnloadMoneyActivityPaymentApisObserver3(this))
}

/**
 * Hands the result of a state on once, hiding or showing the progress dialog around it (the load
 * and withdrawal screens' replies).
 */
fun BasePaymentActivity.consume(value: Any?): Result<*>? {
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

/** The linked bank accounts among a result's payment sources (the wallet is neither a source to load from nor a withdrawal target). */
fun linkedBankAccounts(result: Result<*>): List<BankAccount> =
    (result.data as? List<*>).orEmpty().mapNotNull { (it as? PaymentSourceSealed.SourceBankAccount)?.bankAccount }

/** The linked bank accounts to withdraw to. */
fun UnloadMoneyActivity.onPaymentSources(value: Any?) {
    val result = consume(value) ?: return
    if (result.success) {
        linkedAccounts = linkedBankAccounts(result)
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

/** Asks for the MPIN that sends a confirmed load or withdrawal (titled by [title]). */
fun BasePaymentActivity.showMoneyMpinDialog(title: String, sendCallAgainData: SendCallAgainData?, onMpin: (String) -> Unit) {
    MPINVerificationDialog.build(
        context = this,
        title = title,
        sendCallAgainData = sendCallAgainData,
        onNext = onMpin,
        onCancel = {}
    ) {}.show()
}

/** The chosen account on the amount screen of a load or withdrawal, or the prompt to choose one. */
fun BasePaymentActivity.showAccount(binding: ActivityLoadUnloadMoneyBinding, account: BankAccount?) {
    binding.bankName.text = account?.nick ?: getString(R.string.select_bank_account)
    binding.bankAccountNumber.text = account?.accountNo ?: ""
}

/** The linked accounts by nick, to pick one of (the callback gets its index); none shows an error. */
fun BasePaymentActivity.chooseAccount(accounts: List<BankAccount>, callback: MaterialDialog.ListCallback) {
    if (accounts.isEmpty()) {
        showErrorDialog(message = getString(R.string.no_linked_account))
        return
    }
    MaterialDialog.Builder(this)
        .title(R.string.select_bank_account)
        .items(accounts.map { it.nick ?: it.accountNo ?: "" })
        .itemsCallback(callback)
        .show()
}
