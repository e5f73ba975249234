package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * Keeps the activity it was built with, and onChanged accepts null.
 */
internal class VerifyCardTransactionObserver5(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
