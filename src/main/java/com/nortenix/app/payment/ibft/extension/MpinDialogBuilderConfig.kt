/*
 * Fills an MPINVerificationDialog builder with a summary of the transfer: the bank logo,
 * beneficiary name and account number, and the formatted amount, all read from the fragment's
 * current state.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment
import com.nortenix.common.utils.CommonUtils

/**
 * MPIN dialog builder configuration
 */
internal class MpinDialogBuilderConfig(
    private val fragment: BeneficiaryTransferFragment
) : (MPINVerificationDialog.Builder) -> Unit {
    override fun invoke(builder: MPINVerificationDialog.Builder) {
        builder.reasonTitle = "Sending"
        // Each target field stays null when the fragment's bank or beneficiary data is absent.
        builder.targetImageUrl = fragment.bankData?.absoluteLogoUrl
        builder.targetName = fragment.beneficiaryModel?.title
        builder.targetSubTitle = fragment.beneficiaryModel?.accountNumber
        builder.amount = "Rs. ${CommonUtils.formatCurrency(fragment.ibftTransferRequest?.amount?.toDouble())}"
        builder.btnSingleTitle = "SEND MONEY"
    }
}
