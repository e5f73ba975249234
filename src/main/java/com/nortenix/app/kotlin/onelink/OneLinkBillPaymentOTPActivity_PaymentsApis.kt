package com.nortenix.app.kotlin.onelink

import com.google.gson.Gson
import com.nortenix.common.model.mappingResponse.OneLinkBillPaymentResponse
import com.nortenix.common.viewmodel.ApiResultUIModel

fun OneLinkBillPaymentOTPActivity.setupPayments() {
    oneLinkViewModel.payCoreAcctStateWithOTP.observe(this, OneLinkBillPaymentOTPActivityPaymentsApisObserver(this))
}

/** The OTP payment's state: progress while it runs, then its result. */
fun OneLinkBillPaymentOTPActivity.onPaymentState(state: ApiResultUIModel<*>) {
    if (state.showProgress) return showProgressDialog()
    hideProgressDialog()
    handlePaymentsResult(this, state)
}

/**
 * A failed call goes to handleErrors; of a successful one, only a OneLinkBillPaymentResponse with
 * status 200 and non-null data is acted on.
 */
private fun handlePaymentsResult(activity: OneLinkBillPaymentOTPActivity, result: ApiResultUIModel<*>) = with(activity) {
    val payment = result.showSuccess?.consume() ?: return@with
    if (!payment.success) return@with handleErrors(payment)
    // The reply's data is the 1Link payment's response (its status, the payment's state and message).
    val response = payment.data?.let { Gson().run { fromJson(toJsonTree(it), OneLinkBillPaymentResponse::class.java) } }
    response?.let {
        if (it.status == 200 && it != null) {
            it.data?.let {
                // True for every status except "processing" (case-insensitive); only those show
                // the status message.
                val isProcessing = !it.status.equals("processing", ignoreCase = true)
                if (isProcessing) {
                    showWarningDialog(it.statusMessage ?: "") { }
                } else {
                    // Opens the receipt for the completed payment and closes the payment flow
                    val response = it ?: return@let
                    val intent = android.content.Intent(activity, com.nortenix.app.kotlin.bills.activity.BillPaymentReceiptActivity::class.java)
                    intent.putExtra(
                            com.nortenix.app.kotlin.bills.activity.BillPaymentReceiptActivity.PAYMENT_RESPONSE_DATA_EXTRA, response)
                    startActivity(intent)
                    // Clears this activity and those beneath it in the task, so Back from the
                    // receipt cannot re-enter payment.
                    finishAffinity()
                }
            }
        }
    }
}
