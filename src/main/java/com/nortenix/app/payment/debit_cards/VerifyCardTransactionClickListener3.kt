package com.nortenix.app.payment.debit_cards

import android.view.View

/**
 * Holds its activity strongly, and onClick is implemented natively.
 */
internal class VerifyCardTransactionClickListener3(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    external override fun onClick(data: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
