package com.nortenix.app.payment.debit_cards

internal class ApproveVCASTransactionSecondLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    external override fun invoke(it: Any?): Any?

    companion object {
        init {
            // Runs during class initialization, before any invoke can reach native code.
            System.loadLibrary("dilates")
        }
    }
}
