package com.nortenix.app.kotlin.bills

class ResendRequestedLambda(private val activity: BillPaymentOTPActivity) : (String) -> Unit{
    /** A new OTP asked for: the transfer again with the MPIN entered. */
    override fun invoke(it: String) = activity.callTransferApi(it)
}
