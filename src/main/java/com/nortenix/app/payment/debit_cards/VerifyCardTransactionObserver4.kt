package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * Observed values pass through untyped and may be null.
 */
internal class VerifyCardTransactionObserver4(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
