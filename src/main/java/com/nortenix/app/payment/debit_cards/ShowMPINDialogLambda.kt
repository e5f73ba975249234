/*
 * The MPIN dialog's onNext handler: casts the entered value to String and starts the VCAS approval
 * with it.
 */
package com.nortenix.app.payment.debit_cards

internal class ShowMPINDialogLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        VerifyCardTransactionActivity.approveVCASTransaction(activity, it as String)
        return Unit
    }
}
