/*
 * Extension functions that run the top-up amount screen's payment steps. All of them share the
 * payment request held by topUpViewModel, so an amount written by one step is what later steps and
 * the view model read. createOnLinkPaymentRequest confirms the payment in a dialog and then asks
 * for the MPIN. createPaymentRequest stores the amount and hands a biller confirm request to the
 * view model. loadWallet waits for a single wallet status emission from the hosting activity.
 */
package com.nortenix.app.kotlin.topup.extensions

import com.nortenix.common.observeOnce

import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.topup.fragment.TopUpAmountFragment
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.common.R
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.api.ServiceGenerator

/**
 * The selected payment source is force-unwrapped, so one must be chosen before this is called.
 */
fun TopUpAmountFragment.createOnLinkPaymentRequest() {
    val request = topUpViewModel.getPaymentRequest()
    PaymentConfirmationDialog(
        requireContext(),
        true,
        request.mobileNumber,
        topUpViewModel.getPaymentRequest().topupProvider + ", " + topUpViewModel.getPaymentRequest().topupPackage,
        ServiceGenerator.host("https://attachment.wallet-app.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + topUpViewModel.getPaymentRequest().topupProvider + ".png",
        topUpViewModel.selectedPaymentSource!!,
        PaymentRequestTransactionResponse().also {
            // The dialog starts with zero convenience charges and the request's string amount
            // parsed, e.g. "150" becomes 150.0. After confirmation the dialog's amount is written
            // back into the request as a string before the MPIN dialog opens.
            it.convenienceCharges = 0.0
            it.transactionAmount = request.amount?.toDouble()
        },
        onNextClick = { transactionResponse ->
            request.amount = transactionResponse.transactionAmount.toString()
            showTransferMpinDialog(onNext = {
                sendOneLinkTransferCall(it)
            })
        },
    ).show()
}

/**
 * The amount is stored as its Double string form, e.g. 250.0 becomes "250.0", before the request
 * is read back below.
 */
fun TopUpAmountFragment.createPaymentRequest(amount: Double) {
    topUpViewModel.getPaymentRequest().also {
        it.amount = amount.toString()
    }
    val paymentRequest = topUpViewModel.getPaymentRequest()
    val request = BillPaymentConfirmRequest(null, null, null, "BILLER")
    // Nothing is sent unless security parameters are generated for the hosting activity, which
    // must be a BasePaymentActivity.
    if (request.generateSecurityParamsForActivity(activity as BasePaymentActivity)) {
        request.paymentSource = topUpViewModel.selectedPaymentSource

        // Only bank account sources carry an account id; other sources leave it unset.
        if (topUpViewModel.selectedPaymentSource is PaymentSourceSealed.SourceBankAccount) {
            request.accountId =
                (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid
        }

        topUpViewModel.createPaymentRequest(paymentRequest, request)
    }
}

fun TopUpAmountFragment.loadWallet(onResult: (Wallet) -> Unit) {
    // The progress dialog is hidden on the first emission whether or not it succeeded, but
    // onResult runs only for a successful, non-null Wallet.
    showProgressDialog("Please Wait...")
    (activity as? BasePaymentActivity)?.walletViewModel?.paymentStatusLiveData?.let { liveData ->
        observeOnce(liveData, this, Observer {
            hideProgressDialog()
            if (it.success) {
                (it.data as Wallet?)?.let { wallet ->
                    onResult(wallet)
                }
            }
        })
    }
}
