package com.nortenix.app.kotlin.qrcode.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.Wallet
import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction
import com.nortenix.app.kotlin.qrcode.data.CreateQRPaymentRequest
import com.nortenix.app.kotlin.qrcode.data.QRAction
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.app.payment.paycontact.PayContactAmountActivity
import com.nortenix.app.payment.payment_request.ui.VerifyPaymentRequestActivity
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Scan to pay: reads an EMVCo merchant QR or a consumer QR (from the camera scanner, or handed in
 * as EXTRA_TEXT) and goes on to what it stands for: a merchant payment request, direct pay to a
 * merchant, the merchant's profile, or paying the consumer.
 */
class EMVQRActivity: QRScanActivity() {
    /**
     * Both view models are resolved lazily through Koin on first access, scoped to this activity.
     */
    private val qrScanViewModel: QRScanViewModel by viewModel()
    private val chatBotViewModel: ChatBotViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrScanViewModel.getParseQRDataState().observe(this, EMVQRActivityObserver1(this))
        setupPayments()
    }

    /** A merchant QR with an amount becomes a payment request, which opens for approval. */
    fun setupPayments() {
        qrScanViewModel.getPayMerchantQRState().observe(this, EMVQRActivityObserver2(this))
    }

    /** The scanned code's action, once the wallet is known to be active. */
    override fun qrResult(result: Result<*>) {
        val action = result.data as BaseQRAction?
        if (result.success && action != null) {
            callPaymentStatusApi(onError = ErrorHandler(this), onAccountActive = WalletActionHandler(this, action))
        } else {
            showErrorDialog(message = result.errorMessage, dialogCloseListener = this)
        }
    }

    /** Goes on to what the scanned code stands for, paid from the wallet. */
    fun onQRAction(wallet: Wallet, action: BaseQRAction) {
        when (action) {
            is QRAction.MerchantPaymentRequestAction -> {
                action.merchantQRData.let {
                    qrScanViewModel.payMerchantAmount(
                        CreateQRPaymentRequest(it.branchId02, it.amount54?.toString(), it.refrenceNo02, it.invoiceNo02)
                    )
                }
            }
            is QRAction.MerchantDirectPayAction -> openMerchantDirectPay(ChatHelper.attachDomain(action.merchantQRData.branchId02))
            is QRAction.ShowMerchantProfileAction -> {
                startActivity(Intent(this, ChatBotActivity::class.java)
                    .putExtra("chat_bot_entity_id", action.merchantQRData.branchId02))
                finish()
            }
            is QRAction.ShowConsumerProfile -> startActivityForResult(
                Intent(this, PayContactAmountActivity::class.java)
                    .putExtra("contact", UIUser(entityID = action.consumerQRData.userEntityID))
                    .putExtra("extra_wallet", wallet), REQUEST_CODE_PAY
            )
            else -> finish()
        }
    }

    /**
     * The merchant's bot (its branch on the chat domain, as ChatBot names it) profile, then its direct pay screen. The screen's extra keys are all one
     * (blank) key, so it gets the bot alone and reads the wallet itself.
     */
    private fun openMerchantDirectPay(botEntityId: String) {
        showProgressDialog()
        val profile = chatBotViewModel.getBotDetails(botEntityId)
        profile.observe(this, object : Observer<Result<ChatBot>> {
            override fun onChanged(result: Result<ChatBot>?) {
                profile.removeObserver(this)
                hideProgressDialog()
                val bot = result?.data
                if (result?.success == true && bot != null) startActivityForResult(
                    Intent(this@EMVQRActivity, PayBotMerchantAmountDirectActivity::class.java)
                        .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_CHAT_BOT, UIChatBot.convert(bot)), REQUEST_CODE_PAY
                ) else showErrorDialog(message = result?.errorMessage, dialogCloseListener = this@EMVQRActivity)
            }
        })
    }

    /** The payment request the merchant QR created: approve or decline it. */
    fun openPaymentRequest(paymentRequest: PaymentRequest) {
        startActivityForResult(
            Intent(this, VerifyPaymentRequestActivity::class.java).putExtra("payment_request", paymentRequest),
            REQUEST_CODE_PAY
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAY) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE_PAY = 5042

        /** The parse of the scanned code: progress, then its action or its error. */
        @JvmStatic
        fun onQrResultUpdate(activity: EMVQRActivity, result: ApiResultUIModel<*>) {
            if (result.showProgress) return activity.showProgressDialog()
            val outcome = result.showSuccess?.takeIf { !it.consumed }?.consume() ?: return
            activity.hideProgressDialog()
            activity.qrResult(outcome)
        }

        /** The payment request a merchant QR created: opened for approval, or its error. */
        @JvmStatic
        fun onChatBotResultUpdate(activity: EMVQRActivity, resultUIModel: ApiResultUIModel<*>) {
            if (resultUIModel.showProgress) return activity.showProgressDialog()
            val outcome = resultUIModel.showSuccess?.takeIf { !it.consumed }?.consume() ?: return
            activity.hideProgressDialog()
            val paymentRequest = outcome.data as PaymentRequest?
            if (outcome.success && paymentRequest != null) {
                activity.openPaymentRequest(paymentRequest)
            } else {
                activity.handleErrors(outcome, onError = SecondErrorHandler(activity))
            }
        }
    }
}
