/*
 * Shows MPIN verification dialogs for a top-up payment and handles the result, as extensions on
 * TopUpPaymentBaseFragment using its topUpViewModel. Each dialog helper fills its labels from the
 * view model's current payment request and passes the entered MPIN key to the caller's onNext,
 * while cancelling does nothing. showSuccessScreen runs once a transaction id exists and either
 * saves a favourite or opens the success screen.
 */
package com.nortenix.app.kotlin.topup.extensions

import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.kotlin.topup.fragment.TopUpPaymentBaseFragment
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.api.ServiceGenerator

// ----- Dialogs -----
internal fun TopUpPaymentBaseFragment.showMPINDialog(onNext: (mpinKey: String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {
    // The amount comes from the request's own amount, unlike showTransferMpinDialog, which uses
    // topUpAmount; the icon URL is the resolved host plus the provider name and ".png".
    MPINVerificationDialog.build(requireActivity(), getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData = sendCallAgainData, onNext = {
        onNext(it)
    }, onCancel = {}, block = {
        reasonTitle = "Paying"
        amount = "Rs. ${CommonUtils.formatCurrency(topUpViewModel.getPaymentRequest().amount)}"
        targetImageUrl = ServiceGenerator.host("https://attachment.media.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + topUpViewModel.getPaymentRequest().topupProvider + ".png"
        targetName = topUpViewModel.getPaymentRequest().topupProvider
        targetSubTitle = topUpViewModel.getPaymentRequest().mobileNumber
        btnSingleTitle = "PAY BILL"


    }).show()
}

internal fun TopUpPaymentBaseFragment.showSuccessScreen(transactionId: String?) {
    topUpViewModel.transactionId = transactionId

    // When the top-up is flagged for saving, only addFavourite runs, so no success activity starts
    // and the payment request is kept.
    if(topUpViewModel.getPaymentRequest().saveTopUpRequest != null) {
        topUpViewModel.getPaymentRequest().saveTopUpRequest?.let {
            topUpViewModel.addFavourite(it)
        }
    }
    else {
        // The destination name joins provider and package, so provider P with package PREPAID
        // gives "P, PREPAID".
        startActivityForResult(PaymentSuccessActivity.buildActivityIntent(requireContext(), PaymentSuccessData(
                transactionId = transactionId,
                amount = topUpViewModel.topUpAmount,
                destSubTitle = topUpViewModel.getPaymentRequest().mobileNumber,
                destName = topUpViewModel.getPaymentRequest().topupProvider + ", " + topUpViewModel.getPaymentRequest().topupPackage,
                destImageUrl = ServiceGenerator.host("https://attachment.media.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + topUpViewModel.getPaymentRequest().topupProvider + ".png")
        ), 5482)

        // The request is cleared only after the intent is built, because the intent's data is read
        // from this request.
        topUpViewModel.setPaymentRequest(null)
    }
}

internal fun TopUpPaymentBaseFragment.showTransferMpinDialog(onNext: (mpinKey: String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {
    MPINVerificationDialog.build(requireActivity(), getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData = sendCallAgainData, onNext = {
        onNext(it)
    }, onCancel = {}, block = {
        reasonTitle = "Paying"
        amount = "Rs. ${CommonUtils.formatCurrency(topUpViewModel.topUpAmount.toString())}"
        targetImageUrl = ServiceGenerator.host("https://attachment.media.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + topUpViewModel.getPaymentRequest().topupProvider + ".png"
        targetName = topUpViewModel.getPaymentRequest().mobileNumber
        targetSubTitle = topUpViewModel.getPaymentRequest().topupProvider + ", " + topUpViewModel.getPaymentRequest().topupPackage
        btnSingleTitle = (if(topUpViewModel.getPaymentRequest().topupPackage == "PREPAID") getString(R.string.pay) else getString(R.string.pay_bill)).toUpperCase()
    }).show()
}

internal fun TopUpPaymentBaseFragment.showTransferOTPMPIN(onNext: (mpinKey: String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {

    // Only the title and resend data are set here, because the empty block leaves the dialog's
    // amount and target fields unset.
    MPINVerificationDialog
        .build(requireActivity(),
            getString(R.string.title_mpin_bill_payment), sendCallAgainData = sendCallAgainData, onNext = { mpinKey ->
            onNext(mpinKey)
        }, onCancel = {

        }, block =  {

        }).show()
}
// ----- Dialogs -----
