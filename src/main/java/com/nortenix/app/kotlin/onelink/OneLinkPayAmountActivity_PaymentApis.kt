package com.nortenix.app.kotlin.onelink

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Initialized in this file's static initializer, so the native library is loaded before any
 * external function here can first run.
 */
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

/**
 * Implemented natively. Renaming or moving this function or its file changes the JVM name the
 * native binding is found by.
 */
external fun OneLinkPayAmountActivity.setupPayments()

external fun `_lambda$BOCewwQdA_MiZC0H3mkNjZLxm2M`(activity: OneLinkPayAmountActivity, result: ApiResultUIModel<*>)

external fun `_lambda$HQXXBJ6pT_dViwPwdER3IG1rn48`(
  activity: OneLinkPayAmountActivity,
  message: ApiResultUIModel<*>,
)

external fun `_lambda$Ib_byenL4NRgX51LNW_HVKH83Os`(
  activity: OneLinkPayAmountActivity,
  result: ApiResultUIModel<*>,
)

external fun `_lambda$d_X5YzLz5T_kjRJTUDzzNMoOfh0`(
  activity: OneLinkPayAmountActivity,
  failure: ApiResultUIModel<*>,
)

private external fun `setupPayments$lambda_1`(activity: OneLinkPayAmountActivity, errorModel: ApiResultUIModel<*>)

private external fun `setupPayments$lambda_3`(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
)

private external fun `setupPayments$lambda_6`(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
)

private external fun `setupPayments$lambda_8`(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
)

external fun OneLinkPayAmountActivity.showPaymentSourcesDialog(
    allPaymentSourceList: List<PaymentSourceSealed>
)
