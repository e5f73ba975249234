/*
 * Cancel callback for the MPIN dialog; does nothing and returns Unit.
 */
package com.nortenix.app.payment.debit_cards

internal object ShowMPINDialogEmptyLambda : Function0<Any?> {

    override fun invoke(): Any? = Unit
}
