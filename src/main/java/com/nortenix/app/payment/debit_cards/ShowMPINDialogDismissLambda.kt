package com.nortenix.app.payment.debit_cards

internal object ShowMPINDialogDismissLambda : Function1<Any?, Any?> {
    init {
        System.loadLibrary("dilates")
    }

    /**
     * p1 may be null, and the result carries no declared type.
     */
    external override fun invoke(p1: Any?): Any?
}
