package com.nortenix.app.kotlin.bills

import com.nortenix.common.viewmodel.ApiResultUIModel

// Loads the native implementations of the functions below
private val nativeLibrary = System.loadLibrary("dilates")

/**
 * Called as an extension, activity.setupPayments(); the file-level load above runs first.
 */
external fun BillPaymentOTPActivity.setupPayments()

private external fun setupPaymentsLambda(activity: BillPaymentOTPActivity, res: ApiResultUIModel<*>)

external fun paymentResultLambda(activity: BillPaymentOTPActivity, res: ApiResultUIModel<*>)
