package com.nortenix.app.kotlin.onelink

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.common.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays a 1Link utility bill from the wallet: the bill's merchant, consumer number, due date and
 * amount (editable when partial payment is allowed), then MPIN and
 * payment/wallet-to-onelink-bill-payment. RESULT_OK tells the caller the bill is paid.
 */
class OneLinkPayAmountActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_WALLET_REQUEST = "extra_wallet_request"
        const val EXTRA_PARTIAL_ALLOWED = "extra_partial_allowed"
        const val REQUEST_PAYMENT_STATUS = 5631
    }

    val oneLinkViewModel: OneLinkViewModel by viewModel()
    lateinit var request: OneLinkBillPaymentRequest
    private lateinit var amountView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_link_pay_amount)
        request = intent.getParcelableExtra(EXTRA_WALLET_REQUEST) ?: return finish()
        val partialAllowed = intent.getBooleanExtra(EXTRA_PARTIAL_ALLOWED, false)

        ImageLoader.loadCircularImage(request.merchantName, request.imageUrl, findViewById<ImageView>(R.id.imgMerchant))
        findViewById<TextView>(R.id.txtMerchantName).text = request.merchantName
        findViewById<TextView>(R.id.txtConsumerNo).text = request.consumerNo
        findViewById<TextView>(R.id.txtDueDate).text = request.billDueDate
        amountView = findViewById(R.id.editTextAmount)
        amountView.setText(request.amount?.let { CommonUtils.formatCurrency(it) })
        amountView.isEnabled = partialAllowed
        findViewById<Button>(R.id.btnPay).setOnClickListener { onPay() }

        oneLinkViewModel.payWalletUIState.observe(this, Observer { state ->
            if (state.showProgress) return@Observer showProgressDialog()
            val result = state.showSuccess?.consume() ?: return@Observer
            hideProgressDialog()
            if (result.success) {
                startActivityForResult(
                    PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
                        amount = request.amount,
                        destImageUrl = request.imageUrl,
                        destName = request.merchantName,
                        destSubTitle = request.consumerNo
                    )), REQUEST_PAYMENT_STATUS
                )
            } else {
                handleErrors(result)
            }
        })
    }

    private fun onPay() {
        val amount = amountView.text.toString().replace(",", "").toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            amountView.error = getString(R.string.chip_in_error_amount_required)
            return
        }
        request.amount = amount
        if (!request.generateSecurityParamsForActivity(this)) return
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize),
            onNext = { mpin -> oneLinkViewModel.payFromWallet(request, mpin) },
            onCancel = {}
        ) {
            this.amount = "Rs. ${CommonUtils.formatCurrency(amount)}"
            targetImageUrl = request.imageUrl
            targetName = request.merchantName
            targetSubTitle = request.consumerNo
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAYMENT_STATUS) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
