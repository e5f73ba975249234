package com.nortenix.app.kotlin.qrcode.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.bot.model.interaction.SessionData
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.onelink.OneLinkViewModel
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.payment.viewmodel.PayBotMerchantViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayBotMerchantAmountDirectActivity : BasePaymentActivity() {
    /**
     * Null until set, so readers must handle the unset case.
     */
    var amount: Double? = null
    var is1LinkTopUp: Boolean = false
    private var wallet: Wallet? = null
    var oneLinkBill: OneLinkBill? = null
    var billPaymentData: OneLinkBillPaymentRequest? = null

    var isFromBot: Boolean = false
    var sessionData: SessionData? = null
    var uiBot: UIChatBot? = null

    var consumerProfile: ConsumerProfileInfoResponse? = null
    var paymentConfirmationResponse: PaymentRequestTransactionResponse? = null

    var selectedPaymentSource: PaymentSourceSealed? = null

    var bankOTP: String? = null
    var transferToken: String? = null
    var transactionId: String? = null
    private external fun loadPaymentSources()
    private external fun handleInit()
    private external fun show1LinkMerchantPaymentConfirmation()
    private external fun showNorteNixMerchantPaymentConfirmation()
    private external fun callNorteNixMerchantTransferAPI(mpin: String, fraudParams: FraudParams? = null)
    private external fun call1LinkMerchantTransferAPI(mpin: String, fraudParams: FraudParams? = null)
    private external fun call1LinkMerchantOTPTransferAPI()
    private external fun callNorteNixMerchantOTPTransferAPI()

    /**
     * Resolved lazily through Koin on first access and scoped to this activity, so it survives
     * configuration changes but must not be touched before the activity is attached.
     */
    val payBotMerchantViewModel: PayBotMerchantViewModel by viewModel()
    val oneLinkViewModel: OneLinkViewModel by viewModel()

    external override fun onCreate(savedInstanceState: Bundle?)

    private external fun showNorteNixMerchantPaymentConfirmationLambda1(result: Result<*>)

    external fun callConfirmApi()

    external fun showMPINDialog(confirmationResponse: PaymentRequestTransactionResponse, sendCallAgainData: SendCallAgainData? = null, fraudParams: FraudParams? = null)

    external fun callTransferApi(mpin: String, fraudParams: FraudParams? = null)

    external fun callTransferOTPApi()
    external fun showMPINDialogOTP(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData? = null)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external fun showSuccessScreen(transactionId: String)

    /**
     * Holds a strong reference to the activity, so an instance must not be kept after the activity
     * is destroyed. The consumer profile argument may be null.
     */
    class OnCreateFragment1(
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function3<Double, PaymentSourceSealed, ConsumerProfileInfoResponse?, Unit> {
        override external fun invoke(
            amountE: Double,
            paymentSource: PaymentSourceSealed,
            consumerProfileInfo: ConsumerProfileInfoResponse?
        )
    }
    class Show1LinkMerchantPaymentConfirmation2(
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function1<PaymentRequestTransactionResponse, Unit> {
        override external fun invoke(confirmationResponse: PaymentRequestTransactionResponse)
    }

    /**
     * Stateless singleton shared by every call; it holds no activity reference.
     */
    object ShowMPINDialog2 : Function0<Unit> {
        override external fun invoke()
    }
    /**
     * Holds the confirmation response passed at construction, so later reassignment of
     * paymentConfirmationResponse does not reach an existing instance.
     */
    class ShowMPINDialog3(
        private val confirmationResponse: PaymentRequestTransactionResponse,
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function1<MPINVerificationDialog.Builder, Unit> {
        override external fun invoke(it: MPINVerificationDialog.Builder)
    }
    /**
     * Keeps only the onNext callback passed in, with no reference to the activity.
     */
    class ShowMPINDialogOTP1(
        private val onNext: (String) -> Unit) : Function1<String, Unit> {
        override external fun invoke(mpin: String)

    }
    object ShowMPINDialogOTP2 : Function0<Unit> {

        override external fun invoke()
    }

    object ShowMPINDialogOTP3 : Function1<MPINVerificationDialog.Builder, Unit> {
        override external fun invoke(it: MPINVerificationDialog.Builder)
    }
    /**
     * Keeps the activity and the fraud parameters given at construction; fraudParams may be null,
     * matching the null default of the transfer calls.
     */
    class ShowMPINDialog1(
        private val activity: PayBotMerchantAmountDirectActivity,
        private val fraudParams: FraudParams?
    ) : Function1<String, Unit> {
        override external fun invoke(mPin: String)
    }

    companion object {
        const val EXTRA_AMOUNT = ""
        const val EXTRA_1LINK_DATA = ""
        const val EXTRA_WALLET = ""
        const val EXTRA_CHAT_BOT = ""
        const val EXTRA_IS_FROM_BOT = ""
        const val EXTRA_SESSION_DATA = ""
        const val EXTRA_IS_1LINK_TOPUP = ""
        const val EXTRA_RESULT_OTP = ""
        const val EXTRA_RESULT_TRANS_ID = ""

        // Native library that implements the external methods
        init {
            // Runs once when the class is initialized, before any instance exists, so every
            // external method is linked before first use; if the library cannot be loaded, class
            // initialization fails and the activity cannot start.
            System.loadLibrary("dilates")
        }
    }
}
