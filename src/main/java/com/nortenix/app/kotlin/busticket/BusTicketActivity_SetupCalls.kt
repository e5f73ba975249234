/*
 * Runs the bus ticket payment for BusTicketActivity. showTransferMpinDialog asks for the MPIN and
 * hands it to a callback that calls callTransferApi, which sends the stored request through
 * BillPaymentsViewModel. setupCalls observes that view model's transfer state and toggles the
 * progress dialog. It opens the success screen on success; otherwise handleErrors can offer a
 * retry that reopens the MPIN dialog with the send-again data. The transfer, the dialog and the
 * success screen all need busTicketPaymentRequest, so showMpinDialog must have stored it first.
 */
package com.nortenix.app.kotlin.busticket

import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve

/**
 * Pays the booking's payment request from the wallet with the MPIN. fraudParams defaults to null.
 */
fun BusTicketActivity.callTransferApi(mpin: String, fraudParams: FraudParams? = null) {
    val request = busTicketPaymentRequest ?: return
    val transferRequest = BillPaymentTransferRequest(
        paymentRequestId = request.paymentRequestId,
        transactionAmount = request.amount,
        consumerName = request.name,
        fraudParams = fraudParams
    )
    // The transfer is sent only when generating the security parameters for this activity returns
    // true; otherwise nothing is sent.
    if (transferRequest.generateSecurityParamsForActivity(this)) {
        billPaymentsViewModel.billPaymentTransfer(transferRequest, mpin)
    }
}

/** The transfer's progress, success (the success screen) and errors (retry with MPIN or cancel). */
fun BusTicketActivity.setupCalls() {
    billPaymentsViewModel._billPaymentTransferState.reObserve(this) { state ->
        if (state.showProgress) showProgressDialog() else hideProgressDialog()
        // When consume() yields null, only the progress dialog is updated.
        state.showSuccess?.consume()?.let { result ->
            val request = busTicketPaymentRequest
            if (result.success && request != null) {
                // A result without data gives the success screen an empty transaction id.
                showSuccessScreen(request, result.data ?: "")
            } else {
                handleErrors(
                    result,
                    onSendCallAgain = SetupCallsSendCallAgainCallback(this),
                    onCancel = SetupCallsNoOpCallback
                )
            }
        }
    }
}

fun BusTicketActivity.showSuccessScreen(busTicketPaymentRequest: BusTicketPaymentRequest,
        transactionId: String
) {
    val data = PaymentSuccessData(
        amount = busTicketPaymentRequest.amount,
        destImageUrl = busTicketPaymentRequest.busService?.logoUrl,
        destName = busTicketPaymentRequest.busService?.serviceName,
        destSubTitle = "${busTicketPaymentRequest.departure?.name} - ${busTicketPaymentRequest.arrival?.name}",
        transactionId = transactionId,
        wallet = wallet
    )
    startActivity(PaymentSuccessActivity.buildActivityIntent(this, data))
    // Finishing removes this activity, so going back from the success screen does not return to
    // the payment.
    finish()
}

fun BusTicketActivity.showTransferMpinDialog(
    next: (String) -> Unit,
    sndCallAgainData: SendCallAgainData? = null
) {
    val request = busTicketPaymentRequest ?: return
    MPINVerificationDialog.build(
        this,
        getString(R.string.enter_mpin_to_authorize),
        sndCallAgainData,
        onNext = TransferMpinCallback(next),
        onCancel = TransferMpinDismissCallback,
        block = TransferMpinBuilderCallback(request)
    ).show()
}
