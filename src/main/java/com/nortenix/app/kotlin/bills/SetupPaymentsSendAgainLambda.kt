package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsSendAgainLambda(private val
                                   thisSetupPayments: BillPaymentOTPActivity
) : (SendCallAgainData) ->
Unit{
    /** The transfer asks for the MPIN again (a wrong one, say): the dialog shows why. */
    override fun invoke(p1: SendCallAgainData) = thisSetupPayments.showMPINDialog(SetupPaymentsStringLambda(thisSetupPayments), p1)
}
