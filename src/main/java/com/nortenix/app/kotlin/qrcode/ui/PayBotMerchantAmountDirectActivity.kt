/*
 * Runs a direct payment to a chat-bot merchant or a 1Link bill through a fixed series of screens.
 * handleInit reads the intent extras and requests the wallet. showAmountScreen then hosts
 * PayAmountFragment, whose next callback stores the amount, source and profile and calls
 * callConfirmApi. callConfirmApi, callTransferApi and callTransferOTPApi each choose the 1Link
 * path when is1LinkTopUp is set or a bill is present, and the merchant path otherwise. The MPIN
 * dialog callbacks trigger the transfer, and onActivityResult picks the flow up again after the
 * fraud OTP, bank OTP and success screens, reusing state stored on the activity (billPaymentData,
 * paymentConfirmationResponse, bankOTP, transactionId).
 */
package com.nortenix.app.kotlin.qrcode.ui

import android.app.Activity
import android.content.Intent
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.amount.PayAmountFragment
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.common.utils.CommonUtils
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

/**
 * Pays a bot merchant directly: the amount and source (PayAmountFragment), the merchant's
 * confirmation with its charges, the MPIN, then the transfer from the wallet
 * (payment/wallet-to-bot-merchant) or, from a linked bank account, with the bank's OTP
 * (PayBotMerchantOTPDirectActivity). A 1Link bill or top-up from a bot goes through 1Link.
 */
class PayBotMerchantAmountDirectActivity : BasePaymentActivity() {
    /**
     * Starts from the intent extra and is replaced by the value chosen on the amount screen; a
     * null amount counts as 0 in the MPIN dialog total.
     */
    var amount: Double? = null
    var is1LinkTopUp: Boolean = false
    /**
     * Set from the extras and overwritten once the wallet loads; it is passed on to the success
     * screen.
     */
    private var wallet: Wallet? = null
    var oneLinkBill: OneLinkBill? = null
    /**
     * Built only by show1LinkMerchantPaymentConfirmation, and both 1Link transfer calls return
     * silently while it is null. The same object is mutated for the OTP step, so it keeps the
     * account and fraud fields set during the first transfer.
     */
    var billPaymentData: OneLinkBillPaymentRequest? = null

    var isFromBot: Boolean = false
    var sessionData: SessionData? = null
    var uiBot: UIChatBot? = null

    var consumerProfile: ConsumerProfileInfoResponse? = null
    /**
     * Stored each time the MPIN dialog opens, so the fraud OTP result can reopen the dialog with
     * the same charges.
     */
    var paymentConfirmationResponse: PaymentRequestTransactionResponse? = null

    /**
     * On the 1Link path this decides between paying from a linked account and paying from the
     * wallet.
     */
    var selectedPaymentSource: PaymentSourceSealed? = null

    var bankOTP: String? = null
    var transferToken: String? = null
    /**
     * Set by showSuccessScreen and by a bank OTP result that carries the extra; otherwise it keeps
     * its earlier value.
     */
    var transactionId: String? = null

    /** The wallet is read first: the amount screen needs it. */
    private fun loadPaymentSources() {
        // The observer is registered before getWallet so the result is not missed. This runs once
        // per onCreate, because only handleInit calls it.
        walletViewModel._walletUIState.observe(this, PayBotMerchantAmountDirectActivityObserver(this))
        walletViewModel.getWallet()
    }

    /** The wallet came back: the amount and source screen for this merchant. */
    fun showAmountScreen(wallet: Wallet) {
        this.wallet = wallet
        // Without a bot, the name falls back to the bill's customer name, and the subtitle and
        // image stay null. The green tick shows only when uiBot is present.
        val fragment = PayAmountFragment.newInstance(
            wallet = wallet,
            name = uiBot?.title ?: oneLinkBill?.billCustomerName,
            subTitle = uiBot?.nortenixId,
            imageUrl = uiBot?.profileImageUrl,
            showMerchantGreenTick = uiBot != null,
            allowBankAccountPayment = true,
            amount = amount,
            onNextClick = OnCreateFragment1(this)
        )
        // replace with a tag means a second wallet result swaps the fragment instead of stacking
        // one. Allowing state loss keeps a late wallet result from throwing after the state is
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lytPayAmountFragment, fragment, PayAmountFragment.TAG)
            .commitAllowingStateLoss()
    }

    /** The wallet read failed: an expired payment session asks for the MPIN and reads it again. */
    fun onWalletError(result: Result<*>) {
        handleErrors(result, { data ->
            if (data.tokenExpiredCallApiAgain) walletViewModel.getWalletAfterToken(data.mpin.orEmpty())
        }, { finish() }, { showErrorDialog(message = result.errorMessage, shouldFinishOnAction = true) })
    }

    private fun handleInit() {
        // as? Number accepts any numeric extra: an Int extra of 500 becomes 500.0. A missing or
        // non-numeric extra leaves amount null.
        amount = (intent.extras?.get(EXTRA_AMOUNT) as? Number)?.toDouble()
        wallet = intent.extras?.get(EXTRA_WALLET) as? Wallet
        uiBot = intent.extras?.get(EXTRA_CHAT_BOT) as? UIChatBot
        // A missing extra, or one that is not a Boolean, reads as false; the same holds for
        // is1LinkTopUp.
        isFromBot = intent.extras?.get(EXTRA_IS_FROM_BOT) as? Boolean ?: false
        sessionData = intent.extras?.get(EXTRA_SESSION_DATA) as? SessionData
        oneLinkBill = intent.extras?.get(EXTRA_1LINK_DATA) as? OneLinkBill
        is1LinkTopUp = intent.extras?.get(EXTRA_IS_1LINK_TOPUP) as? Boolean ?: false
        // The extras are read first because showAmountScreen and every request builder read uiBot,
        // amount and oneLinkBill.
        setupPayments()
        loadPaymentSources()
    }

    /** A 1Link bill or top-up: paid through 1Link with the bill's data and the amount chosen. */
    private fun show1LinkMerchantPaymentConfirmation() {
        val bill = oneLinkBill
        // Every field is read null-safely. For a top-up with no bill, the bill fields stay null
        // and only the merchant fields and amount are filled.
        billPaymentData = OneLinkBillPaymentRequest(
            mapId = bill?.mapId,
            consumerName = bill?.billCustomerName,
            billerId = bill?.billerId,
            consumerNo = bill?.consumerNo,
            merchantName = uiBot?.title,
            merchantNorteNixID = uiBot?.nortenixId,
            imageUrl = uiBot?.profileImageUrl,
            amount = amount,
            billDueDate = bill?.billDueDate
        )
        // No request is sent here; the MPIN dialog opens at once with a freshly built response
        // object.
        Show1LinkMerchantPaymentConfirmation2(this).invoke(PaymentRequestTransactionResponse())
    }

    /** The merchant's confirmation (charges) for the amount and source chosen. */
    private fun showNorteNixMerchantPaymentConfirmation() {
        // The branch id prefers entityId and falls back to nortenixId; the transfer builders use
        // the same rule, so the confirmation and the transfer target the same branch.
        val request = BotMerchantDirectConfirmationRequest(
            branchId = uiBot?.entityId ?: uiBot?.nortenixId,
            transactionAmount = amount
        )
        // When the security params cannot be generated, nothing is sent and no error is shown from
        // here.
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource
            payBotMerchantViewModel.launchBillPaymentConfirmation(request)
        }
    }

    private fun callNorteNixMerchantTransferAPI(mpin: String, fraudParams: FraudParams? = null) {
        val request = BotMerchantDirectTransferRequest(
            branchId = uiBot?.entityId ?: uiBot?.nortenixId,
            transactionAmount = amount,
            fraudParams = fraudParams
        )
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource
            // The MPIN travels as a separate argument rather than on the request.
            payBotMerchantViewModel.merchantTransfer(request, mpin)
        }
    }

    private fun call1LinkMerchantTransferAPI(mpin: String, fraudParams: FraudParams? = null) {
        val request = billPaymentData ?: return
        // Overwritten on every call, so a retry with null fraud params clears any params set
        // earlier.
        request.fraudParams = fraudParams
        if (request.generateSecurityParamsForActivity(this)) {
            // selectedPaymentSource is a mutable property, so Kotlin cannot smart-cast it, and an
            // explicit cast follows. The account id and alias stay on the shared request for the
            // OTP step.
            if (selectedPaymentSource is PaymentSourceSealed.SourceBankAccount) {
                (selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.let {
                    request.accountId = it.accountid
                    request.accountAlias = it.nick
                }
                oneLinkViewModel.payFromCoreAccount(request, mpin)
            } else {
                oneLinkViewModel.payFromWallet(request, mpin)
            }
        }
    }

    /** The bank's OTP for a 1Link payment from a linked account. */
    private fun call1LinkMerchantOTPTransferAPI() {
        val request = billPaymentData ?: return
        // Written onto the same request as the first transfer, so its account and fraud fields go
        // out again together with the OTP.
        request.otp = bankOTP
        request.token = transferToken
        request.transactionId = transactionId
        if (request.generateSecurityParamsForActivity(this)) oneLinkViewModel.payFromCoreAccountWithOTP(request)
    }

    /** The bank's OTP for a payment from a linked account. */
    private fun callNorteNixMerchantOTPTransferAPI() {
        // A fresh request is built, so fraud params from the first transfer are not carried over;
        // only the bank OTP and transactionId go into FraudParams.
        val request = BotMerchantDirectTransferRequest(
            branchId = uiBot?.entityId ?: uiBot?.nortenixId,
            transactionAmount = amount,
            fraudParams = FraudParams(fraudOTP = bankOTP, transactionId = transactionId)
        )
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource
            payBotMerchantViewModel.launchBillPaymentTransferOTP(request)
        }
    }

    /**
     * Koin's viewModel delegate resolves lazily on first access, which happens after onCreate.
     */
    val payBotMerchantViewModel: PayBotMerchantViewModel by viewModel()
    val oneLinkViewModel: OneLinkViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain lytPayAmountFragment, which showAmountScreen fills.
        setContentView(R.layout.activity_pay_contact_amount)
        DefaultToolbar(this).setTitle(getString(R.string.title_pay_merchant))
        handleInit()
    }

    /** The confirmation's result: its charges go with the MPIN, or its error is shown. */
    private fun showNorteNixMerchantPaymentConfirmationLambda1(result: Result<*>) {
        // A success with null data still takes the error branch.
        val response = result.data as PaymentRequestTransactionResponse?
        if (result.success && response != null) showMPINDialog(response)
        else showErrorDialog(message = result.errorMessage)
    }

    fun callConfirmApi() {
        // A bill or the top-up flag alone is enough to choose 1Link. callTransferApi and
        // callTransferOTPApi use the same test, and all three must match or a payment would be
        // confirmed on one path and sent on the other.
        if (is1LinkTopUp || oneLinkBill != null) show1LinkMerchantPaymentConfirmation()
        else showNorteNixMerchantPaymentConfirmation()
    }

    fun showMPINDialog(confirmationResponse: PaymentRequestTransactionResponse, sendCallAgainData: SendCallAgainData? = null, fraudParams: FraudParams? = null) {
        // Stored before the dialog opens so the fraud OTP result can reuse it.
        paymentConfirmationResponse = confirmationResponse
        MPINVerificationDialog.build(
            this,
            getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData,
            false,
            ShowMPINDialog1(this, fraudParams),
            ShowMPINDialog2,
            ShowMPINDialog3(confirmationResponse, this)
        ).show()
    }

    /**
     * fraudParams is null on the first attempt and is only set when the dialog is reopened after
     * the fraud OTP.
     */
    fun callTransferApi(mpin: String, fraudParams: FraudParams? = null) {
        if (is1LinkTopUp || oneLinkBill != null) call1LinkMerchantTransferAPI(mpin, fraudParams)
        else callNorteNixMerchantTransferAPI(mpin, fraudParams)
    }

    fun callTransferOTPApi() {
        if (is1LinkTopUp || oneLinkBill != null) call1LinkMerchantOTPTransferAPI()
        else callNorteNixMerchantOTPTransferAPI()
    }

    /**
     * The caller's onNext receives the entered MPIN; cancelling does nothing, and only the button
     * title is customised.
     */
    fun showMPINDialogOTP(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {
        MPINVerificationDialog.build(
            this,
            getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData,
            false,
            ShowMPINDialogOTP1(onNext),
            ShowMPINDialogOTP2,
            ShowMPINDialogOTP3
        ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, including a cancel, is ignored and the user stays on this screen.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Fraud OTP verified: the MPIN again, then the transfer with the fraud params
            5650 -> paymentConfirmationResponse?.let {
                // A result without fraud params passes null, and the transfer then goes ahead
                // without them.
                showMPINDialog(it, null, data?.getParcelableExtra("extra_result_fraud_params"))
            }
            // The bank's OTP for a payment from a linked account
            REQUEST_CODE_BANK_OTP -> {
                bankOTP = data?.getStringExtra(EXTRA_RESULT_OTP)
                // transactionId changes only when the extra exists.
                data?.getStringExtra(EXTRA_RESULT_TRANS_ID)?.let { transactionId = it }
                callTransferOTPApi()
            }
            // The result screen closed: back to the bot or the scan
            REQUEST_CODE_SUCCESS -> {
                // The success screen's result data goes back unchanged to whoever started this
                // activity.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    fun showSuccessScreen(transactionId: String) {
        // Kept on the activity before the success screen starts.
        this.transactionId = transactionId
        startActivityForResult(
            PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
                amount = amount,
                destImageUrl = uiBot?.profileImageUrl,
                destName = uiBot?.title ?: oneLinkBill?.billCustomerName,
                destSubTitle = uiBot?.nortenixId,
                transactionId = transactionId,
                wallet = wallet
            )), REQUEST_CODE_SUCCESS
        )
    }

    /**
     * Holds a strong reference to the activity, so an instance must not be kept after the activity
     * is destroyed. The consumer profile argument may be null. The amount and source chosen go to
     * the confirmation.
     */
    class OnCreateFragment1(
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function3<Double, PaymentSourceSealed, ConsumerProfileInfoResponse?, Unit> {
        override fun invoke(
            amountE: Double,
            paymentSource: PaymentSourceSealed,
            consumerProfileInfo: ConsumerProfileInfoResponse?
        ) {
            // These fields must be set before callConfirmApi, because the confirmation builders
            // read amount and selectedPaymentSource from the activity.
            activity.amount = amountE
            activity.selectedPaymentSource = paymentSource
            activity.consumerProfile = consumerProfileInfo
            activity.callConfirmApi()
        }
    }
    /** A 1Link payment has no charges step of its own: the MPIN follows at once. */
    class Show1LinkMerchantPaymentConfirmation2(
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function1<PaymentRequestTransactionResponse, Unit> {
        override fun invoke(confirmationResponse: PaymentRequestTransactionResponse) =
            activity.showMPINDialog(confirmationResponse)
    }

    /**
     * Stateless singleton shared by every call; it holds no activity reference. Cancelling the
     * MPIN sends nothing.
     */
    object ShowMPINDialog2 : Function0<Unit> {
        override fun invoke() = Unit
    }
    /**
     * Holds the confirmation response passed at construction, so later reassignment of
     * paymentConfirmationResponse does not reach an existing instance. It fills the dialog with the
     * merchant, the amount and the charges.
     */
    class ShowMPINDialog3(
        private val confirmationResponse: PaymentRequestTransactionResponse,
        private val activity: PayBotMerchantAmountDirectActivity
    ) : Function1<MPINVerificationDialog.Builder, Unit> {
        override fun invoke(it: MPINVerificationDialog.Builder) {
            it.reasonTitle = "Paying"
            it.targetName = activity.uiBot?.title ?: activity.oneLinkBill?.billCustomerName
            it.targetSubTitle = activity.uiBot?.nortenixId
            it.targetImageUrl = activity.uiBot?.profileImageUrl
            // The total is the amount plus the convenience charges, with null counted as 0. For
            // example, 1000 with 25 in charges shows "Rs. " followed by 1025 formatted by
            // formatCurrency.
            val total = (activity.amount ?: 0.0) + (confirmationResponse.convenienceCharges ?: 0.0)
            it.amount = "Rs. ${CommonUtils.formatCurrency(total)}"
            it.btnSingleTitle = "PAY"
        }
    }
    class ShowMPINDialogOTP1(
        private val onNext: (String) -> Unit) : Function1<String, Unit> {
        /**
         * Passes the MPIN to the caller's lambda unchanged.
         */
        override fun invoke(mpin: String) = onNext(mpin)

    }
    object ShowMPINDialogOTP2 : Function0<Unit> {

        /**
         * Cancelling the OTP MPIN dialog sends nothing.
         */
        override fun invoke() = Unit
    }

    object ShowMPINDialogOTP3 : Function1<MPINVerificationDialog.Builder, Unit> {
        override fun invoke(it: MPINVerificationDialog.Builder) {
            // Only the button title is set, so this dialog shows no target or amount.
            it.btnSingleTitle = "PAY"
        }
    }
    class ShowMPINDialog1(
        private val activity: PayBotMerchantAmountDirectActivity,
        private val fraudParams: FraudParams?
    ) : Function1<String, Unit> {
        /**
         * The fraud params are captured when the dialog is built, so the transfer uses the params
         * from that reopening.
         */
        override fun invoke(mPin: String) = activity.callTransferApi(mPin, fraudParams)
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
        /**
         * These request codes differ from each other and from 5650, so the branches in
         * onActivityResult cannot collide.
         */
        const val REQUEST_CODE_BANK_OTP = 5810
        const val REQUEST_CODE_SUCCESS = 5840
    }
}
