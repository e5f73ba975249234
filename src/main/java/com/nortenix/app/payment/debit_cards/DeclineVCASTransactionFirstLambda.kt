package com.nortenix.app.payment.debit_cards

internal class DeclineVCASTransactionFirstLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    /** A token that expired meanwhile: the decline is sent again. */
    override fun invoke(it: Any?): Any? {
        activity.findViewById<android.view.View>(com.nortenix.app.R.id.btnDecline).performClick()
        return Unit
    }
}
