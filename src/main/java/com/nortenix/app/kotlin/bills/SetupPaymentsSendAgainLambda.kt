package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

class SetupPaymentsSendAgainLambda(private val
                                   thisSetupPayments: BillPaymentOTPActivity
) : (SendCallAgainData) ->
Unit{
    /**
     * Loads the native library before invoke can first receive send-again data.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override  fun invoke(p1: SendCallAgainData)
}
