/*
 * Reads the receiver and amount from the intent, closing at once if either is unusable. The send
 * button calls requestConfirmation; a successful confirmation opens the MPIN dialog, and its MPIN
 * is sent with the transfer. A successful transfer may post a money message to the chat, then
 * reads the wallet again, and PayContactOptionalMessageActivityPaymentApisObserver3 opens the
 * result screen with it. Both requests carry the same SecurityParams instance. Any return from the
 * result screen ends this activity with RESULT_OK.
 */
package com.nortenix.app.payment.paycontact

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.nortenix.app.payment.repository.wallet.WalletToWalletTransferRequest
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.payment.transaction.model.TransactionMainModel

/**
 * Last step of sending money to a contact: an optional message, then payment/wallet-to-wallet
 * (confirmation with its charges, MPIN, transfer) and the payment result screen.
 */
class PayContactOptionalMessageActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_AMOUNT = "extra_amount"
        /**
         * PaymentExtras.REQUEST_CODE_PAYMENT_STATUS exposes the same value to other screens.
         */
        const val REQUEST_PAYMENT_STATUS = 5700
    }

    // walletViewModel (WalletViewModel) comes from BasePaymentActivity
    var receiver: UIUser? = null
    var amount: Double = 0.0
    /**
     * Filled by generateSecurityParamsForActivity before the confirmation, then sent again
     * unchanged with the transfer.
     */
    private val securityParams = SecurityParams()
    /**
     * Set only after the guard in onCreate has passed, so an activity that closes early never
     * initialises it.
     */
    private lateinit var messageView: EditText
    private val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_contact_optional_message)
        receiver = intent.getParcelableExtra(Intent.EXTRA_USER)
        amount = intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
        // A missing amount extra reads as 0.0, so it closes the screen just as a missing receiver
        // does.
        if (receiver == null || amount <= 0.0) return finish()

        findViewById<TextView>(R.id.txtReceiverName).text = receiver?.name
        findViewById<TextView>(R.id.txtReceiverId).text = receiver?.norteNixIdForDisplay
        findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amount)}"
        ImageLoader.loadProfileImage(receiver, findViewById<ImageView>(R.id.imgReceiver))
        messageView = findViewById(R.id.editTextMessage)
        findViewById<Button>(R.id.btnSendMoney).setOnClickListener(PayContactOptionalMessageActivityClickListener(this))

        // Both observers are registered once, with this activity as lifecycle owner, before any
        // request is sent.
        walletViewModel._walletToWalletConfirmation.observe(this, PayContactOptionalMessageActivityPaymentApisObserver1(this))
        walletViewModel._walletToWalletTransfer.observe(this, PayContactOptionalMessageActivityPaymentApisObserver2(this))
    }

    /** The confirmation (charges) came back: the MPIN next, or the error handling. */
    fun onConfirmationState(state: ApiResultUIModel<*>) {
        // While a request is running, only the progress dialog is shown.
        if (state.showProgress) return showProgressDialog()
        // With no success event there is nothing to handle; after a successful consume, the same
        // event is not handled a second time.
        val result = state.showSuccess?.consume() ?: return
        hideProgressDialog()
        // The confirmation data is passed along, but the next step only opens the MPIN dialog.
        if (result.success) PayContactOptionalMessageActivityPaymentApisSetupPayments111(this).invoke(result.data)
        else handleErrors(result)
    }

    /** The transfer came back: the wallet is read again for the result screen, or the error handling. */
    fun onTransferState(state: ApiResultUIModel<*>) {
        if (state.showProgress) return showProgressDialog()
        val result = state.showSuccess?.consume() ?: return
        hideProgressDialog()
        if (result.success) {
            // Paid from a chat: the money's card goes into the chat with the receiver.
            val transactionId = (result.data as TransactionMainModel?)?.transaction?.transactionId
            // The chat message is sent only when the intent carries a chat thread id and the
            // response carries a transaction id; the trimmed message text goes with it.
            if (intent.getStringExtra("extra_chat_thread_entity_id") != null && transactionId != null) {
                chatMessagesViewModel.sendMoneyMessage(receiver?.entityID!!, transactionId, messageView.text.toString().trim())
            }
            // The observer is registered before getWallet, so the refreshed wallet reaches it,
            // paired with this transfer's result.
            walletViewModel._walletUIState.observe(this, PayContactOptionalMessageActivityPaymentApisObserver3(this, result))
            walletViewModel.getWallet()
        } else {
            handleErrors(result)
        }
    }

    /** The payment's result screen, with the wallet as it is after the transfer. */
    fun openPaymentSuccess(result: Result<*>, wallet: Wallet?) {
        // Started for a result so that onActivityResult can close this screen when the result
        // screen returns.
        startActivityForResult(
            PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
                amount = amount,
                destImageUrl = receiver?.imageUrl,
                destName = receiver?.name,
                destSubTitle = receiver?.norteNixIdForDisplay,
                transactionId = (result.data as TransactionMainModel?)?.transaction?.transactionId,
                chatThreadEntityId = receiver?.entityID,
                wallet = wallet
            )), REQUEST_PAYMENT_STATUS
        )
    }

    /** Asks the server for the charges of this transfer; the MPIN is asked for once it answers. */
    fun requestConfirmation() {
        // If the security parameters cannot be generated, no confirmation request is sent.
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

    internal fun showMpinDialog() {
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize),
            onNext = { mpin -> transfer(mpin) },
            onCancel = { PayContactOptionalMessageActivityPaymentApisSetupPayments112(this@PayContactOptionalMessageActivity).invoke() }
        ) {
            // Inside the builder, amount is the dialog's property, so the activity's numeric
            // amount must be qualified with this@.
            amount = "Rs. ${CommonUtils.formatCurrency(this@PayContactOptionalMessageActivity.amount)}"
            targetImageUrl = receiver?.imageUrl
            targetName = receiver?.name
            targetSubTitle = receiver?.norteNixIdForDisplay
        }.show()
    }

    private fun transfer(mpin: String) {
        // An empty message is sent as null.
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
        // Any result code from the result screen, cancel included, is passed up as RESULT_OK.
        if (requestCode == REQUEST_PAYMENT_STATUS) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
