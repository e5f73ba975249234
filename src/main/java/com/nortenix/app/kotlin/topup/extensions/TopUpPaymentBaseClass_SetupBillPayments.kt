/*
 * Runs a biller top-up payment from the top-up fragment. Creating a payment request opens a
 * confirmation dialog, whose next step asks for an MPIN and sends the transfer. A wallet payment
 * then ends on the success screen, while a bank-account payment first moves to an OTP screen and
 * finishes with a second, OTP-based transfer. The steps pass their state through topUpViewModel:
 * paymentRequestID, selectedPaymentSource, transferToken, bankOTP, transactionId and
 * showOTPFragment. setupOneLoadPayments must register its observers before any request is sent, or
 * the results are never handled.
 */
package com.nortenix.app.kotlin.topup.extensions

import com.nortenix.common.reObserve

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.topup.fragment.TopUpPaymentBaseFragment
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.api.ServiceGenerator

/**
 * Sends the first transfer step with the MPIN. The request uses the stored user's first and last
 * name, and the amount from the payment request as a Double. If security parameters cannot be
 * generated, the progress dialog is hidden and nothing is sent. The cast requires the fragment to
 * be attached to a BasePaymentActivity.
 */
fun TopUpPaymentBaseFragment.callTransferApi(
    mpin: String,
    moveForward: Boolean? = true,
    fraudParams: FraudParams? = null
) {
    // Stored so the transfer observer knows whether to open the OTP screen. Only an exact true
    // navigates; false or null keeps the user on the current screen.
    topUpViewModel.showOTPFragment = moveForward
    // For example, firstName "A" and lastName "B" give "A B". With no stored user info the name is
    // an empty string.
    val name = CommonSharedPrefUtils.getUserInfo()?.let {
        "${it.firstName} ${it.lastName}"
    } ?: ""
    topUpViewModel.getPaymentRequest()
    val paymentRequest = BillPaymentTransferRequest(
        paymentRequestId = topUpViewModel.paymentRequestID,
        transactionAmount = topUpViewModel.getPaymentRequest().amount?.toDouble(),
        consumerName = name,
        merchantType = "BILLER"
    ).apply {
        // Fraud parameters are set after construction and stay null unless a caller passes them.
        this.fraudParams = fraudParams
    }

    if (paymentRequest.generateSecurityParamsForActivity(activity as BasePaymentActivity)) {
        // The payment source is attached only after security generation succeeds, so a failed
        // attempt sends nothing.
        paymentRequest.paymentSource = topUpViewModel.selectedPaymentSource
        billPaymentsViewModel.billPaymentTransfer(paymentRequest, mpin)
    } else hideProgressDialog()
}

/**
 * Second step for bank-account payments. It uses the transferToken saved by the transfer observer
 * and the bankOTP stored by the OTP screen, and sends no MPIN (null).
 */
fun TopUpPaymentBaseFragment.callTransferOTPApi() {
    val transferRequest = BillPaymentTransferOTPRequest(
        paymentRequestId = topUpViewModel.getPaymentRequest().paymentRequestId,
        transactionAmount = topUpViewModel.getPaymentRequest().amount?.toDouble(),
        transferToken = topUpViewModel.transferToken,
        OTP = topUpViewModel.bankOTP,
        merchantType = "BILLER"
    ).apply {
        // Overrides the id taken from the payment request with the view model's paymentRequestID,
        // which onNextClick sets from the create response.
        paymentRequestId = topUpViewModel.paymentRequestID
    }

    if (transferRequest.generateSecurityParamsForActivity(activity as BasePaymentActivity))
        billPaymentsViewModel.billPaymentTransferOTP(
            transferRequest, null
        )
    else hideProgressDialog()
}

/**
 * Registers observers for the four payment stages. Each one shows the progress dialog while
 * showProgress is set, and otherwise handles an unconsumed result event exactly once.
 */
fun TopUpPaymentBaseFragment.setupOneLoadPayments() {
    // If adding the favourite succeeds, the pending save request is cleared and the success screen
    // opens. If it fails, the positive button of the error dialog does the same, so the payment
    // still ends on the success screen.
    topUpViewModel.addFavourite.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else
            it.showSuccess?.takeIf { !it.consumed }?.let { event ->
                hideProgressDialog()
                // consume() hands back the payload only once, so a repeated delivery of the same
                // state does not run this branch again.
                event.consume()?.let { result ->
                    if (result.success) {
                        topUpViewModel.getPaymentRequest().saveTopUpRequest = null
                        showSuccessScreen(transactionId = topUpViewModel.transactionId)
                    } else {
                        (activity as BasePaymentActivity?)?.handleErrors(result, onError = { it ->
                            showErrorDialog(
                                message = it.message,
                                dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                                    override fun onPositiveAction(item: Any?) {
                                        topUpViewModel.getPaymentRequest().saveTopUpRequest = null
                                        showSuccessScreen(transactionId = topUpViewModel.transactionId)
                                    }

                                    override fun onNegativeAction(item: Any?) {

                                    }
                                }
                            )
                        }
                        )
                    }
                }
            }
    })


    topUpViewModel.createPaymentRequest.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else
            it.showSuccess?.takeIf { !it.consumed }?.let { event ->
                hideProgressDialog()
                // The result may be null, and an unsuccessful or null result falls through to the
                // error dialog.
                val result = event.consume()
                if (result != null && result.success) {
                    // Both selectedPaymentSource and result.data must be non-null here, because
                    // the !! operators throw otherwise. On next, the returned paymentRequestId is
                    // stored in both places the transfer calls read from, and then the MPIN dialog
                    // starts callTransferApi.
                    val dialog = PaymentConfirmationDialog(
                        context = requireContext(),
                        shouldShowDetails = true,
                        contactName = topUpViewModel.getPaymentRequest().topupProvider,
                        contactNortenixID = topUpViewModel.getPaymentRequest().mobileNumber,
                        contactImageUrl = ServiceGenerator.host("https://attachment.payments.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + topUpViewModel.getPaymentRequest().topupProvider + ".png",
                        selectedPaymentSource = topUpViewModel.selectedPaymentSource!!,
                        transactionResponse = result.data!!,
                        onNextClick = {
                            topUpViewModel.getPaymentRequest().paymentRequestId =
                                result.data?.paymentRequestId
                            topUpViewModel.paymentRequestID = result.data?.paymentRequestId
                            showTransferMpinDialog({ callTransferApi(it) })
                        }
                    )
                    dialog.show()
                } else {
                    showErrorDialog(message = result?.errorMessage)
                }
            }
    })


    // Routes the transfer result by payment source. A result without data counts as a failure and
    // goes to handleErrors.
    billPaymentsViewModel._billPaymentTransferState.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            it.showSuccess?.takeIf { !it.consumed }?.let { event ->
                hideProgressDialog()
                event.consume()?.also { result ->
                    if (result.success && result.data != null) {
                        when (topUpViewModel.selectedPaymentSource) {
                            is PaymentSourceSealed.SourceBankAccount -> {
                                // For a bank account, the returned data is the transfer token that
                                // callTransferOTPApi sends with the OTP.
                                topUpViewModel.transferToken = result.data
                                if (topUpViewModel.showOTPFragment == true) {
                                    findNavController().navigate(
                                        R.id.action_topUpAmount_to_topUpOTP,
                                        bundleOf(
                                            "extra_bank_account" to (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount,
                                            "extra_transaction_id" to topUpViewModel.transactionId
                                        )
                                    )
                                }
                            }
                            is PaymentSourceSealed.SourceWallet -> {
                                // For a wallet, the returned data is itself the transaction id,
                                // and no OTP step follows.
                                showSuccessScreen(transactionId = result.data!!)
                            }
                            // With no selected source, the successful result is ignored.
                            null -> {
                            }
                        }
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(
                            result,
                            { sendCallAgainData ->
                                if (sendCallAgainData.shouldShowMpinDialog)
                                    // When the error handler asks for the MPIN again, the dialog
                                    // reopens with the retry data and resends the first transfer
                                    // step.
                                    showTransferMpinDialog(
                                        { callTransferApi(it) },
                                        sendCallAgainData
                                    )
                                else if (sendCallAgainData.tokenExpiredCallApiAgain) {
                                    // When the token has expired, the transfer is resent with the
                                    // MPIN carried in the retry data, or an empty string if there
                                    // is none.
                                    callTransferApi(sendCallAgainData.mpin ?: "")
                                }
                            },
                            {

                            }
                        )
                    }
                }
            }
        }
    })


    // Handles the OTP transfer result. A successful result without data counts as a failure.
    billPaymentsViewModel._billPaymentTransferOTPState.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            it.showSuccess?.takeIf { !it.consumed }?.let { event ->
                hideProgressDialog()
                event.consume()?.let { result ->
                    if (result.success && result.data != null) {
                        // Stored before the success screen opens so the screen shows this
                        // transaction's id.
                        topUpViewModel.transactionId = result.data
                        showSuccessScreen(transactionId = topUpViewModel.transactionId)
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(result,
                            { sendCallAgainData ->
                                if (sendCallAgainData.shouldShowMpinDialog)
                                    // An MPIN retry for the OTP step resends callTransferOTPApi,
                                    // which reuses the saved token and OTP.
                                    showTransferOTPMPIN({
                                        callTransferOTPApi()
                                    }, sendCallAgainData)
                                else if (sendCallAgainData.tokenExpiredCallApiAgain) {
                                    callTransferApi(sendCallAgainData.mpin ?: "")
                                }
                            },
                            {

                            }
                        )
                    }
                }
            }
        }
    })
}
