package com.nortenix.app.kotlin.bills

class ResendRequestedLambda(private val activity: BillPaymentOTPActivity) : (String) -> Unit{
    /**
     * Loads the native library before invoke can first be called.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(it: String)
}
