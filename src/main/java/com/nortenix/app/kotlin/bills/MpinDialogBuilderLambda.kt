package com.nortenix.app.kotlin.bills

import com.nortenix.app.common.dialog.MPINVerificationDialog

class MpinDialogBuilderLambda(
    private val
    activity: BillPaymentOTPActivity
) : (MPINVerificationDialog.Builder) -> Unit{
    /**
     * Loads the native library before invoke can first be called on a builder.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(it: MPINVerificationDialog.Builder)
}
