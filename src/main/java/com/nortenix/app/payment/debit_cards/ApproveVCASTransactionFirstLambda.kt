package com.nortenix.app.payment.debit_cards

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Keeps the activity passed in, and invoke takes and returns any value, null included.
 */
internal class ApproveVCASTransactionFirstLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    /** Asks for the MPIN again (session expired or a wrong MPIN). */
    override fun invoke(it: Any?): Any? {
        activity.showMPINDialog(it as SendCallAgainData)
        return Unit
    }
}
