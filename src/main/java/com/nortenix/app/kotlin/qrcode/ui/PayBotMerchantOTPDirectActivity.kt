package com.nortenix.app.kotlin.qrcode.ui

import android.os.Bundle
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
     * Must be assigned before a payment result arrives, because the retry path in setupPayments
     * calls resetState on it.
     */
    lateinit var fragment: BankOTPFragment
    var selectedPaymentSource: PaymentSourceSealed? = null
    var uiBot: UIChatBot? = null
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
        // Registers the payment result observer with this activity as its lifecycle owner, once
        // per creation.
        handleInit()
    }

    override fun onOTPResendRequested(retryCount: Int) {
        // retryCount is not used. Each resend asks for the MPIN again, and only then calls the
        // transfer API.
        showMPINDialog(onNext = { mpin -> callTransferApi(mpin) })
    }

    override fun onOTPError(errorMessage: String) {
    }

    override fun onOTPCancel() {
    }

    override fun onOTPReceived(otp: String) {
    }

    override fun onBackClick() {
    }

    fun callTransferApi(mpin:String){

    }

    fun showMPINDialog(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData? = null) {

    }

}
