package com.nortenix.app.kotlin.onelink

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays a 1Link utility bill: the bill's merchant, consumer number, due date and amount (editable
 * when partial payment is allowed), the source it is paid from (the wallet, or a linked bank
 * account, whose OTP OneLinkBillPaymentOTPActivity takes), then MPIN. RESULT_OK tells the caller
 * the bill is paid from the wallet.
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
    lateinit var paymentSourceView: TextView
    /** The source chosen in the payment-sources dialog; the wallet until another is chosen. */
    var selectedPaymentSource: PaymentSourceSealed? = null
    val allPaymentSourceList = mutableListOf<PaymentSourceSealed>()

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
        paymentSourceView = findViewById(R.id.tvPaymentSource)
        findViewById<Button>(R.id.btnPay).setOnClickListener(OneLinkPayAmountActivityClickListener1(this))
        setupPayments()
        getPaymentSources()
    }

    /** The wallet and the bank accounts linked for payments. */
    fun getPaymentSources() = paymentsViewModel.getPaymentSourcesForMerchant(GetLinkedAccountsForMerchantRequest(request.billerId))

    fun onPaymentSourceSelected(source: PaymentSourceSealed) {
        selectedPaymentSource = source
        paymentSourceView.text = source.toString()
    }

    fun onPay() {
        val amount = amountView.text.toString().replace(",", "").toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            amountView.error = getString(R.string.chip_in_error_amount_required)
            return
        }
        request.amount = amount
        showMpinDialog()
    }

    /** The MPIN (again, with the reason, when [sendCallAgainData] says so), then the payment from the chosen source. */
    fun showMpinDialog(sendCallAgainData: SendCallAgainData? = null) {
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize), sendCallAgainData,
            onNext = { mpin -> pay(mpin) },
            onCancel = {}
        ) {
            this.amount = "Rs. ${CommonUtils.formatCurrency(request.amount ?: 0.0)}"
            targetImageUrl = request.imageUrl
            targetName = request.merchantName
            targetSubTitle = request.consumerNo
        }.show()
    }

    /** The call again that a failed payment asks for: its message, then the MPIN again. */
    fun sendCallAgain(sendCallAgainData: SendCallAgainData, onMessage: (String?) -> Unit) {
        onMessage(sendCallAgainData.errorMessage)
        val mpin = sendCallAgainData.mpin
        if (mpin != null && !sendCallAgainData.shouldShowMpinDialog) pay(mpin) else showMpinDialog(sendCallAgainData)
    }

    /** From a bank account, the transfer answers a token and the bank sends its OTP; from the wallet, the bill is paid. */
    private fun pay(mpin: String) {
        val source = selectedPaymentSource
        if (source is PaymentSourceSealed.SourceBankAccount) {
            request.accountId = source.bankAccount.accountid
            request.accountAlias = source.bankAccount.nick
            request.subAction = "coreToOneLinkBillerTransfer"
            if (request.generateSecurityParamsForActivity(this)) oneLinkViewModel.payFromCoreAccount(request, mpin)
        } else if (request.generateSecurityParamsForActivity(this)) {
            oneLinkViewModel.payFromWallet(request, mpin)
        }
    }

    fun showPaymentSuccess() = startActivityForResult(
        PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
            amount = request.amount,
            destImageUrl = request.imageUrl,
            destName = request.merchantName,
            destSubTitle = request.consumerNo
        )), REQUEST_PAYMENT_STATUS
    )

    /** The bank's OTP completes the payment; the bill (with the token and the account) is the extra it reads. */
    fun openOTPScreen(token: String?) {
        request.token = token
        startActivity(Intent(this, OneLinkBillPaymentOTPActivity::class.java)
            .putExtra(OneLinkBillPaymentOTPActivity.EXTRA_PAYMENT_OBJECT, request))
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAYMENT_STATUS) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
