/*
 * Fills the MPIN dialog builder with the pending transfer's details before it is shown: bank logo,
 * account title and number from the fragment's stored request, the formatted amount and the send
 * button label.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.common.utils.CommonUtils

class ShowMpinDialogBuilderAction(
    private val fragment: AddBeneficiaryFragment
) : (MPINVerificationDialog.Builder) -> Unit {

    override fun invoke(builder: MPINVerificationDialog.Builder) {
        builder.reasonTitle = "Sending"
        builder.targetImageUrl = fragment.bankData?.absoluteLogoUrl
        // Safe calls are used here, so a missing request or bank leaves these builder fields null
        // rather than throwing.
        builder.targetName = fragment.ibftTransferRequest?.accountTitle
        builder.targetSubTitle = fragment.ibftTransferRequest?.accountNumber
        builder.amount = "Rs. ${CommonUtils.formatCurrency(fragment.ibftTransferRequest?.amount)}"
        builder.btnSingleTitle = "SEND MONEY"
        builder.reasonTitle = "Sending"
    }
}
