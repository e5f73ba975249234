package com.nortenix.app.payment.paycontact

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
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.nortenix.app.payment.repository.wallet.WalletToWalletTransferRequest
import com.nortenix.common.utils.CommonUtils

/**
 * Last step of sending money to a contact: an optional message, then payment/wallet-to-wallet
 * (confirmation with its charges, MPIN, transfer) and the payment result screen.
 */
class PayContactOptionalMessageActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_AMOUNT = "extra_amount"
        const val REQUEST_PAYMENT_STATUS = 5700
    }

    // walletViewModel (WalletViewModel) comes from BasePaymentActivity
    var receiver: UIUser? = null
    var amount: Double = 0.0
    private val securityParams = SecurityParams()
    private lateinit var messageView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_contact_optional_message)
        receiver = intent.getParcelableExtra(Intent.EXTRA_USER)
        amount = intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
        if (receiver == null || amount <= 0.0) return finish()

        findViewById<TextView>(R.id.txtReceiverName).text = receiver?.name
        findViewById<TextView>(R.id.txtReceiverId).text = receiver?.norteNixIdForDisplay
        findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amount)}"
        ImageLoader.loadProfileImage(receiver, findViewById<ImageView>(R.id.imgReceiver))
        messageView = findViewById(R.id.editTextMessage)
        findViewById<Button>(R.id.btnSendMoney).setOnClickListener(`_$$Lambda$PayContactOptionalMessageActivity$JFQLqs9fjhD6ZfcfXalDqNhKIKg`(this))

        walletViewModel._walletToWalletConfirmation.observe(this, Observer { state ->
            if (state.showProgress) return@Observer showProgressDialog()
            val result = state.showSuccess?.consume() ?: return@Observer
            hideProgressDialog()
            if (result.success) showMpinDialog() else handleErrors(result)
        })
        walletViewModel._walletToWalletTransfer.observe(this, Observer { state ->
            if (state.showProgress) return@Observer showProgressDialog()
            val result = state.showSuccess?.consume() ?: return@Observer
            hideProgressDialog()
            if (result.success) {
                startActivityForResult(
                    PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
                        amount = amount,
                        destImageUrl = receiver?.imageUrl,
                        destName = receiver?.name,
                        destSubTitle = receiver?.norteNixIdForDisplay,
                        transactionId = result.data?.transaction?.transactionId,
                        chatThreadEntityId = receiver?.entityID
                    )), REQUEST_PAYMENT_STATUS
                )
            } else {
                handleErrors(result)
            }
        })
    }

    /** Asks the server for the charges of this transfer; the MPIN is asked for once it answers. */
    fun requestConfirmation() {
        if (!securityParams.generateSecurityParamsForActivity(this)) return
        walletViewModel.walletToWalletConfirmation(
            WalletToWalletConfirmationRequest(
                destinationId = receiver?.jidLocalPart,
                transactionAmount = amount,
                receiverName = receiver?.name,
                securityParams = securityParams
            )
        )
    }

    private fun showMpinDialog() {
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize),
            onNext = { mpin -> transfer(mpin) },
            onCancel = {}
        ) {
            amount = "Rs. ${CommonUtils.formatCurrency(this@PayContactOptionalMessageActivity.amount)}"
            targetImageUrl = receiver?.imageUrl
            targetName = receiver?.name
            targetSubTitle = receiver?.norteNixIdForDisplay
        }.show()
    }

    private fun transfer(mpin: String) {
        walletViewModel.walletToWalletTransfer(
            WalletToWalletTransferRequest(
                securityParams = securityParams,
                transactionAmount = amount,
                isFriend = true,
                messageText = messageView.text.toString().trim().takeIf { it.isNotEmpty() },
                receiverName = receiver?.name,
                destinationId = receiver?.jidLocalPart
            ), mpin
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAYMENT_STATUS) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
