package com.nortenix.app.kotlin.bills

import android.content.Intent
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * The transfer asked for again (a new OTP): its answer is the new token the OTP goes with.
 */
fun BillPaymentOTPActivity.setupPayments() {
    paymentsViewModel._billPaymentTransferState.observe(this) { setupPaymentsLambda(this, it) }
}

private fun setupPaymentsLambda(activity: BillPaymentOTPActivity, res: ApiResultUIModel<*>) = with(activity) {
    if (res.showProgress) return@with showProgressDialog()
    hideProgressDialog()
    val result = res.showSuccess?.consume() ?: return@with
    if (result.success) transactionId = result.data as? String
    else handleApiResult(result, SetupPaymentsSendAgainLambda(this), DefaultCancelLambda)
}

/** The OTP's payment: paid, the transaction id goes back to the amount screen. */
fun paymentResultLambda(activity: BillPaymentOTPActivity, res: ApiResultUIModel<*>) = with(activity) {
    if (res.showProgress) return@with showProgressDialog()
    hideProgressDialog()
    val result = res.showSuccess?.consume() ?: return@with
    if (!result.success) return@with handleApiResult(result, SetupPaymentsSendAgainLambda(this), DefaultCancelLambda)
    setResult(android.app.Activity.RESULT_OK, Intent().putExtra(BillPaymentOTPActivity.EXTRA_TRANS_ID, result.data as? String))
    finish()
}
