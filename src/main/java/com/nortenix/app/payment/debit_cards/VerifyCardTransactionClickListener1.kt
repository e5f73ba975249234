package com.nortenix.app.payment.debit_cards

import android.view.View

/**
 * The clicked view may be null, and the activity is fixed at construction.
 */
internal class VerifyCardTransactionClickListener1(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    external override fun onClick(data: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
