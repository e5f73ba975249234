/*
 * Dismiss callback for the MPIN dialog; ignores its argument, returns Unit.
 */
package com.nortenix.app.payment.debit_cards

internal object ShowMPINDialogDismissLambda : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = Unit
}
