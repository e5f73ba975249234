package com.nortenix.app.payment.debit_cards

internal class DeclineVCASTransactionFirstLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    external override fun invoke(it: Any?): Any?

    companion object {
        init {
            // Loading an already loaded library name again is ignored, so each class may repeat
            // it.
            System.loadLibrary("dilates")
        }
    }
}
