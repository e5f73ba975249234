/*
 * Declares the intent extra key for a transaction id; onCreate just runs the BasePaymentActivity
 * setup.
 */
package com.nortenix.app.payment.transaction.model

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity

class TransactionScreenshotActivity : BasePaymentActivity() {
    companion object {
        const val EXTRA_TRANSACTION_ID = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
