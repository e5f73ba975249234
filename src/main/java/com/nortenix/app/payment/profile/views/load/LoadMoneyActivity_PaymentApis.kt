/*
 * Wires the load screen to three replies from accountsViewModel: setupPayments registers one
 * observer object per LiveData, and each observer hands the emitted value to one of the three
 * functions below. onPaymentSources fills linkedAccounts and may preselect an account.
 * onLoadConfirm needs that selectedAccount to build the confirmation dialog, and onLoadTransfer
 * moves on to the OTP step. Each handler first passes the raw value through consume and drops it
 * when that yields null.
 */
package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.R
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.consume
import com.nortenix.app.payment.linkedBankAccounts
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData

/** The load's replies: the linked accounts to choose from, the charges to confirm and the transfer. */
fun LoadMoneyActivity.setupPayments() {
    // With the activity as lifecycle owner, updates arrive only while it is started, and the
    // observers are removed when it is destroyed.
    accountsViewModel.paymentSourcesAllState.observe(this, LoadMoneyActivityPaymentApisObserver1(this))
    accountsViewModel.loadWalletConfirmState.observe(this, LoadMoneyActivityPaymentApisObserver2(this))
    accountsViewModel.loadWalletTransferState.observe(this, LoadMoneyActivityPaymentApisObserver3(this))
}

/** The linked bank accounts (the wallet itself is not a source to load from). */
fun LoadMoneyActivity.onPaymentSources(value: Any?) {
    val result = consume(value) ?: return
    if (result.success) {
        linkedAccounts = linkedBankAccounts(result)
        // An account is picked automatically only when none is chosen yet and exactly one is
        // linked; with two linked accounts the user must choose.
        if (selectedAccount == null && linkedAccounts.size == 1) {
            selectedAccount = linkedAccounts.first()
            showSelectedAccount()
        }
    } else {
        handleErrors(result)
    }
}

/** The charges of the load: confirmed, then the MPIN is asked for. */
fun LoadMoneyActivity.onLoadConfirm(value: Any?) {
    val result = consume(value) ?: return
    // A success whose data is not a PaymentRequestTransactionResponse falls into the error branch.
    val response = result.data as? PaymentRequestTransactionResponse
    if (result.success && response != null) {
        // Without a selected account the reply is dropped silently, with no dialog and no error.
        val account: BankAccount = selectedAccount ?: return
        PaymentConfirmationDialog(
            context = this,
            shouldShowDetails = true,
            contactName = wallet?.nameOnCard,
            contactNortenixID = wallet?.walletNo,
            contactImageUrl = null,
            selectedPaymentSource = PaymentSourceSealed.SourceBankAccount(account),
            transactionResponse = response,
            title = getString(R.string.load_money),
            onNextClick = { LoadMoneyActivitySetupPaymentsLambda112(this).invoke(it) },
            onCancelClick = { LoadMoneyActivitySetupPaymentsLambda113(this).invoke() }
        ).show()
    } else {
        handleErrors(
            result,
            { data: SendCallAgainData -> LoadMoneyActivitySetupPaymentsLambda312(this).invoke(data) },
            { LoadMoneyActivitySetupPaymentsLambda313(this).invoke() }
        )
    }
}

/** The transfer was started: the bank's OTP finishes it. */
fun LoadMoneyActivity.onLoadTransfer(value: Any?) {
    val result = consume(value) ?: return
    if (result.success) {
        // Data that is not a String reaches openOtpStep as null.
        openOtpStep(result.data as? String)
    } else {
        handleErrors(
            result,
            { data: SendCallAgainData -> LoadMoneyActivitySetupPaymentsLambda212(this).invoke(data) },
            { LoadMoneyActivitySetupPaymentsLambda213(this).invoke() },
            { showErrorDialog(message = result.errorMessage, dialogCloseListener = LoadMoneyActivityDialogCloseListener(this)) }
        )
    }
}
