package com.nortenix.app.kotlin.onelink

import com.nortenix.app.common.dialog.PaymentSourcesDialog
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * The payment APIs of the 1Link amount screen: the payment sources (the wallet and the linked bank
 * accounts), the wallet's payment, the bank account's transfer (which answers a token; the bank's
 * OTP then completes it on OneLinkBillPaymentOTPActivity) and the payment status.
 */
fun OneLinkPayAmountActivity.setupPayments() {
    paymentsViewModel._paymentSourcesAllState.observe(this, OneLinkPayAmountActivityPaymentApisObserver1(this))
    oneLinkViewModel.payWalletUIState.observe(this, OneLinkPayAmountActivityPaymentApisObserver2(this))
    oneLinkViewModel.payCoreAcctState.observe(this, OneLinkPayAmountActivityPaymentApisObserver3(this))
    paymentsViewModel.getPaymentStatusStateLiveDataConsumable().observe(this, OneLinkPayAmountActivityPaymentApisObserver4(this))
}

fun onPaymentSourcesState(activity: OneLinkPayAmountActivity, result: ApiResultUIModel<*>) =
    showPaymentSources(activity, result)

fun onWalletPaymentState(
  activity: OneLinkPayAmountActivity,
  message: ApiResultUIModel<*>,
) = showWalletPayment(activity, message)

fun onBankTransferState(
  activity: OneLinkPayAmountActivity,
  result: ApiResultUIModel<*>,
) = showBankTransfer(activity, result)

fun onPaymentStatusState(
  activity: OneLinkPayAmountActivity,
  failure: ApiResultUIModel<*>,
) = showPaymentStatusFailure(activity, failure)

/** The payment sources: the first (the wallet) is chosen until the user picks another; touching the source shows them all. */
@Suppress("UNCHECKED_CAST")
private fun showPaymentSources(activity: OneLinkPayAmountActivity, errorModel: ApiResultUIModel<*>) {
    val result = errorModel.result as Result<List<PaymentSourceSealed>>? ?: return
    if (result.success) {
        activity.allPaymentSourceList.clear()
        activity.allPaymentSourceList.addAll(result.data.orEmpty())
        activity.allPaymentSourceList.firstOrNull()?.let { activity.onPaymentSourceSelected(it) }
        activity.paymentSourceView.setOnTouchListener(
            OneLinkPayAmountActivityTouchListener(activity, activity.allPaymentSourceList))
    } else {
        activity.handleApiResult(result, SetupPaymentsSendCallAgain,
            SetupPaymentsRetry(activity),
            SetupPaymentsErrorHandler1(activity, result))
    }
}

/** The wallet's payment: paid, the success screen. */
@Suppress("UNCHECKED_CAST")
private fun showWalletPayment(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
) {
    if (result.showProgress) return activity.showProgressDialog()
    activity.hideProgressDialog()
    val data = result.showSuccess?.consume() as Result<Any>? ?: return
    if (data.success) activity.showPaymentSuccess()
    else activity.handleApiResult(data, SetupPaymentsSendCallAgain2(activity),
        SetupPaymentsRetry2(activity),
        SetupPaymentsErrorHandler2(activity, data))
}

/** The bank account's transfer: its token goes with the bill to the bank's OTP. */
@Suppress("UNCHECKED_CAST")
private fun showBankTransfer(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
) {
    if (result.showProgress) return activity.showProgressDialog()
    activity.hideProgressDialog()
    val data = result.showSuccess?.consume() as Result<Any>? ?: return
    if (data.success) activity.openOTPScreen(data.data as? String)
    else activity.handleApiResult(data, SetupPaymentsSendCallAgain3(activity),
        SetupPaymentsRetry3(activity),
        SetupPaymentsErrorHandler3(activity, data))
}

/** The payment status, when it fails. */
@Suppress("UNCHECKED_CAST")
private fun showPaymentStatusFailure(
    activity: OneLinkPayAmountActivity,
    result: ApiResultUIModel<*>
) {
    val data = result.result as Result<Any>? ?: return
    if (!data.success) activity.handleApiResult(data, SetupPaymentsSendCallAgain4(activity),
        SetupPaymentsRetry4(activity),
        SetupPaymentsErrorHandler4(activity, data))
}

/** The payment sources to pick from; the pick goes to the screen. */
fun OneLinkPayAmountActivity.showPaymentSourcesDialog(
    allPaymentSourceList: List<PaymentSourceSealed>
) = PaymentSourcesDialog(this, allPaymentSourceList, PaymentSourceClickListener(this)).show()
