package com.nortenix.app.kotlin.bills

class SetupPaymentsStringLambda(private val
                                thisSetupPayments: BillPaymentOTPActivity
) : (String) -> Unit{
    /** The MPIN entered again: the transfer is asked for again with it. */
    override fun invoke(p1: String) = thisSetupPayments.callTransferApi(p1)
}
