package com.nortenix.app.kotlin.debitcard.transactions

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class DebitCardTransactionsActivity : BasePaymentActivity() {

    companion object {
        init {
            // The library loads with the companion, before onCreate can run.
            System.loadLibrary("dilates")
        }
        const val EXTRA_CARD = ""
    }

    var toolbar: DefaultToolbar? = null

    external override fun onCreate(savedInstanceState: Bundle?)
}
