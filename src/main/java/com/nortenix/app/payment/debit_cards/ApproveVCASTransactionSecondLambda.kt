/*
 * Used as the onError handler by the answer observers: the failure is cast to ErrorModel and its
 * message shown, with OpenPreviousScreenDialogListener as close listener.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.common.model.ErrorModel

internal class ApproveVCASTransactionSecondLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    /** Shows the error, then leaves the screen. */
    override fun invoke(it: Any?): Any? {
        activity.showErrorDialog(message = (it as ErrorModel).message,
            dialogCloseListener = OpenPreviousScreenDialogListener(activity))
        return Unit
    }
}
