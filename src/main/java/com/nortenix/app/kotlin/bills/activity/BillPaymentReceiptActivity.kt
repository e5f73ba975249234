/*
 * Shows the outcome of a 1Link bill payment that the opener passes under
 * PAYMENT_RESPONSE_DATA_EXTRA. The two text views are filled once in onCreate, and nothing is
 * fetched or changed here.
 */
package com.nortenix.app.kotlin.bills.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.mappingResponse.OneLinkBillPaymentResponse

/** The receipt of a finished 1Link bill payment: its state and message; Done closes it. */
class BillPaymentReceiptActivity : BaseActivity() {

    companion object {
        const val PAYMENT_RESPONSE_DATA_EXTRA = "payment_response_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_payment_receipt)
        // A missing extra, or one of another type, gives null through the safe cast. Both texts
        // are then set to null and show empty.
        val response = intent.getSerializableExtra(PAYMENT_RESPONSE_DATA_EXTRA) as? OneLinkBillPaymentResponse.Data
        findViewById<TextView>(R.id.txtReceiptStatus).text = response?.status
        findViewById<TextView>(R.id.txtReceiptMessage).text = response?.statusMessage
        findViewById<Button>(R.id.btnReceiptDone).setOnClickListener { finish() }
    }
}
