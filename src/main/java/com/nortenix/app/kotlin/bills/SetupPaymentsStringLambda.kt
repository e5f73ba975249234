package com.nortenix.app.kotlin.bills

class SetupPaymentsStringLambda(private val
                                thisSetupPayments: BillPaymentOTPActivity
) : (String) -> Unit{
    /**
     * Loads the native library before invoke can first be called.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override  fun invoke(p1: String)
}
