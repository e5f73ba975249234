package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.common.utils.CommonUtils

class ShowMpinDialogBuilderAction(
    private val fragment: AddBeneficiaryFragment
) : (MPINVerificationDialog.Builder) -> Unit {

    override fun invoke(builder: MPINVerificationDialog.Builder) {
        builder.setReasonTitle("Sending")
        // Null bank data or a null request passes null to the builder instead of failing.
        builder.setTargetImageUrl(fragment.bankData?.absoluteLogoUrl)
        builder.setTargetName(fragment.ibftTransferRequest?.accountTitle)
        builder.setTargetSubTitle(
            fragment.ibftTransferRequest?.accountNumber
        )
        // The "Rs." prefix is always added, even when the request or amount is null.
        builder.setAmount(
            "Rs. ${CommonUtils.formatCurrency(fragment.ibftTransferRequest?.amount)}"
        )
        builder.setBtnSingleTitle("SEND MONEY")
        builder.setReasonTitle("Sending")
    }
}
