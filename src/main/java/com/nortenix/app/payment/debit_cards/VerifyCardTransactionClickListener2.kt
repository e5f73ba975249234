package com.nortenix.app.payment.debit_cards

import android.view.View

internal class VerifyCardTransactionClickListener2(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    external override fun onClick(data: View?)

    companion object {
        init {
            // A missing library makes this throw UnsatisfiedLinkError and fails class
            // initialization.
            System.loadLibrary("dilates")
        }
    }
}
