/*
 * Hosts a BankOTPFragment and answers its OTP callbacks. A received OTP is returned to the calling
 * screen as this activity's result. A resend request asks for the MPIN and sends the merchant
 * transfer again through payBotMerchantViewModel. setupPayments observes that transfer's state, so
 * it must run after the fragment exists.
 */
package com.nortenix.app.kotlin.qrcode.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.PayBotMerchantViewModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayBotMerchantOTPDirectActivity : BasePaymentActivity(), OTPReceiver.OTPEvents, DefaultToolbar.BackClickDelegate {

    private var selectedBankAccount: BankAccount? = null
    private var consumerName: String? = null
    private var isFromBot: Boolean? = false
    var transactionId: String?= null
    var paymentAmount: Double?= null
    /**
     * Assigned in onCreate before setupPayments, because the transfer-retry path calls
     * fragment.startTimer.
     */
    lateinit var fragment: BankOTPFragment
    var selectedPaymentSource: PaymentSourceSealed? = null
    var uiBot: UIChatBot? = null
    /**
     * Resolved lazily through Koin on first access, which here is in callTransferApi or
     * setupPayments.
     */
    val payBotMerchantViewModel: PayBotMerchantViewModel by viewModel()

    companion object {
        const val EXTRA_AMOUNT = ""
        const val EXTRA_BANK_ID = ""
        const val EXTRA_TRANS_ID = ""
        const val EXTRA_BOT =""
        const val EXTRA_CONSUMER_NAME = ""
        const val EXTRA_WALLET = ""
        const val EXTRA_BANK_ACCOUNT =""
        const val EXTRA_IS_FROM_BOT=""
    }

    private fun handleInit() {
        setupPayments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_contact_amount)
        DefaultToolbar(this).also {
            it.setTitle(getString(R.string.title_pay_merchant))
            it.backClickDelegate = this
        }
        // The bank whose OTP is awaited; the fragment reads and sends it back here
        val bankId = intent.getStringExtra(EXTRA_BANK_ID).orEmpty()
        fragment = BankOTPFragment.newInstance(bankId, this)
        supportFragmentManager.beginTransaction().replace(R.id.lytPayAmountFragment, fragment).commit()
        // Runs after the fragment transaction so the observer's retry branch always finds fragment
        // initialised.
        handleInit()
    }

    /**
     * retryCount is not used; every resend request goes through the MPIN dialog before the
     * transfer is re-sent.
     */
    override fun onOTPResendRequested(retryCount: Int) {
        showMPINDialog(onNext = { mpin -> callTransferApi(mpin) })
    }

    override fun onOTPError(errorMessage: String) {
        showErrorDialog(message = errorMessage)
    }

    /**
     * Finishes without setResult, so the caller receives Android's default RESULT_CANCELED.
     */
    override fun onOTPCancel() {
        finish()
    }

    /** The bank's OTP goes back to the payment, which sends it with the transfer. */
    override fun onOTPReceived(otp: String) {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_RESULT_OTP, otp))
        finish()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /** The transfer sent again (the bank then sends a new OTP). */
    fun callTransferApi(mpin:String){
        val request = BotMerchantDirectTransferRequest(
            branchId = uiBot?.entityId ?: uiBot?.nortenixId,
            transactionAmount = paymentAmount
        )
        // The view model is only called when generateSecurityParamsForActivity returns true;
        // otherwise this call does nothing further.
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource
            payBotMerchantViewModel.merchantTransfer(request, mpin)
        }
    }

    /**
     * sendCallAgainData is passed in only from the transfer-error retry path. The two empty
     * lambdas give the dialog's other callbacks no action.
     */
    fun showMPINDialog(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {
        MPINVerificationDialog.build(this, getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData, false, onNext, {}, {}).show()
    }

}
