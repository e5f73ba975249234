package com.nortenix.app.payment.debit_cards

/**
 * data may be null, and the activity is captured at construction.
 */
internal class ValidateTransactionLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    external override fun invoke(data: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
