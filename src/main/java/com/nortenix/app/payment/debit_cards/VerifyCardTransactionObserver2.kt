package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * onChanged is native and receives values exactly as emitted, null included.
 */
internal class VerifyCardTransactionObserver2(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
