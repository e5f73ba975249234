/*
 * Connects the activity to four view-model result streams: payment sources, bill payment, OTP and
 * amount. Each stream's result goes to handleApiResult together with that stream's call-again and
 * dismiss callbacks. A successful payment-source result opens the selection dialog and adds the
 * sources to the activity's list. Choices made in the dialog come back through
 * PaymentSourceItemClickListener.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.Result

fun BillsPaymentAmountPartialActivity.setupPayments() {
    billsVM.getPaymentSources().observe(this) { apiResult ->
        val result: Result<List<PaymentSourceSealed>> = apiResult.result ?: return@observe
        handleApiResult(
            apiResult,
            SetupPaymentsSendCallAgainCallback,
            SetupPaymentsDismissCallback(this),
            SetupPaymentsErrorCallback(this, result)
        )
        if (result.success) {
            result.data?.let { listOfPaymentSources ->
                showPaymentSourcesDialog(listOfPaymentSources)
                // The sources are appended, not replaced, so each successful emission adds its
                // items after any that earlier emissions added.
                allPaymentSourceList.addAll(listOfPaymentSources)
            }
        }
    }
    billsVM.getPayBillResult().observe(this) { apiResult ->
        handleApiResult(apiResult, SetupPaymentsRetryCallAgainCallback(this), SetupPaymentsNoopAction)
    }
    billsVM.getOtpResult().observe(this) { apiResult ->
        handleApiResult(apiResult, SetupPaymentsResendCallAgainCallback(this), SetupPaymentsCancelAction)
    }
    billsVM.getAmountResult().observe(this) { apiResult ->
        handleApiResult(apiResult, SetupPaymentsAmountSendCallAgainCallback(this), SetupPaymentsCloseAction)
    }
}

fun BillsPaymentAmountPartialActivity.showPaymentSourcesDialog(allPaymentSourceList: List<PaymentSourceSealed>) {
    // The parameter shadows the activity's list, so the dialog shows only the sources just loaded,
    // preselecting the current selectedPaymentSource.
    showPaymentSourceDialog(
        title = getString(R.string.select_payment_source),
        subTitle = "",
        allPaymentSourcesList = allPaymentSourceList,
        selectedPaymentSource = selectedPaymentSource,
        isAddPaymentSourceVisible = true,
        isOptionsButtonVisible = true,
        positiveBtnText = getString(R.string.select),
        negativeBtnText = getString(R.string.cancel),
        customView = R.layout.payment_sources_dialog_data,
        itemClickListener = PaymentSourceItemClickListener(this)
    )
}
