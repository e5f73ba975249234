package com.nortenix.app.payment.debit_cards

/**
 * Holds a strong reference to its activity for as long as it lives.
 */
internal class ShowMPINDialogLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    external override fun invoke(it: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
