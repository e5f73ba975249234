package com.nortenix.app.kotlin.onelink

import com.nortenix.common.viewmodel.ApiResultUIModel

fun OneLinkBillPaymentOTPActivity.setupPayments() {
    val viewModel = oneLinkViewModel
    apiResult(viewModel.payCoreAcctStateWithOTP) { result ->
        handlePaymentsResult(this, result)
    }
}

/**
 * Only a OneLinkBillPaymentResponse with status 200 and non-null data is acted on; any other
 * result is ignored.
 */
private fun handlePaymentsResult(activity: OneLinkBillPaymentOTPActivity, result: ApiResultUIModel<*>) = with(activity) {
    val response = result.result?.data as? com.nortenix.common.model.mappingResponse.OneLinkBillPaymentResponse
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
