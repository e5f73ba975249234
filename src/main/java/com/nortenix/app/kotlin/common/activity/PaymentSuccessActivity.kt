/*
 * Shows a finished payment from PaymentSuccessData passed in the intent, and offers the
 * transaction's detail when the data carries a transaction id. buildActivityIntent writes the data
 * under the same extra key that onCreate reads. getTransDetail shows progress and asks
 * getTransactionSummary, and TransDetailCallback then hides progress and either opens
 * TransactionDetailActivity or shows an error. Leaving with back reports RESULT_OK.
 */
package com.nortenix.app.kotlin.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonUtils

class PaymentSuccessActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_PAYMENT_SUCCESS_DATA = ""

        fun buildActivityIntent(context: Context, paymentSuccessData: PaymentSuccessData?): Intent =
            Intent(context, PaymentSuccessActivity::class.java).putExtra(EXTRA_PAYMENT_SUCCESS_DATA, paymentSuccessData)
    }

    /**
     * Null when the intent carries no data, in which case handleInit shows empty texts and no
     * image.
     */
    var successData: PaymentSuccessData? = null

    /**
     * Who was paid, how much, and the two ways on: done, or the transaction's detail.
     */
    private fun handleInit() {
        val data = successData
        findViewById<TextView>(R.id.txtAmount).text = CommonUtils.formatCurrency(data?.amount).orEmpty()
        findViewById<TextView>(R.id.txtDestName).text = data?.destName.orEmpty()
        findViewById<TextView>(R.id.txtDestSubTitle).text = data?.destSubTitle.orEmpty()
        data?.destImageUrl?.let { ImageLoader.loadImageThumbnail(this, it, findViewById(R.id.imgDest)) }
        findViewById<View>(R.id.btnDone).setOnClickListener(PaymentSuccessActivityClickListener1(this))
        findViewById<View>(R.id.btnTransactionDetail).apply {
            // A null or empty id hides the detail button, so getTransDetail can only be reached
            // with an id.
            visibility = if (data?.transactionId.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(PaymentSuccessActivityClickListener2(this@PaymentSuccessActivity))
        }
    }

    /**
     * Fetches the transaction's summary; TransDetailCallback opens its detail.
     */
    fun getTransDetail() {
        // Without an id it returns before any progress dialog is shown.
        val transactionId = successData?.transactionId ?: return
        showProgressDialog()
        getTransactionSummary(transactionId, TransDetailCallback())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_success)
        // Must be read before handleInit, which fills the views from it.
        successData = intent.getParcelableExtra(EXTRA_PAYMENT_SUCCESS_DATA)
        handleInit()
    }

    /**
     * The payment is done whichever way the screen is left: the flow that opened it gets OK.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private inner class TransDetailCallback : (Result<TransactionMainModel>?) -> Unit {
        override fun invoke(result: Result<TransactionMainModel>?) {
            hideProgressDialog()
            // Opens the detail only for a successful result that has data. A null result shows an
            // error with a null message.
            if (result != null && result.success && result.data != null) {
                startActivity(Intent(this@PaymentSuccessActivity, TransactionDetailActivity::class.java).putExtra("transaction", result.data))
            } else {
                showErrorDialog(message = result?.errorMessage)
            }
        }
    }
}
