package com.nortenix.app.payment.debit_cards

/**
 * Keeps the activity passed in, and invoke takes and returns any value, null included.
 */
internal class ApproveVCASTransactionFirstLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    external override fun invoke(it: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
