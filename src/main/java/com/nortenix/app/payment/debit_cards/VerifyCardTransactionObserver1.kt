package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * Takes any emitted value, null included, and keeps its activity for its lifetime.
 */
internal class VerifyCardTransactionObserver1(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
