package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * Bound to one activity, and the untyped value may be null.
 */
internal class VerifyCardTransactionObserver3(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
