package com.nortenix.app.kotlin.bills

import android.os.Bundle
import android.os.Parcelable
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.OTPReceiver

class BillPaymentOTPActivity : BasePaymentActivity(), OTPReceiver.OTPEvents,
    DefaultToolbar.BackClickDelegate {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: BankOTPFragment
    var paymentAmount: String? = null
    private var selectedBankAccount: BankAccount? = null
    private var selectedPaymentObject: PaymentRequest? = null
    var transactionId: String? = null
    var mpinData: MPINData? = null

    private var securityParams: SecurityParams? = null
    var selectedPaymentSource: PaymentSourceSealed? = null

    companion object {
        const val EXTRA_PAYMENT_OBJECT = ""
        const val EXTRA_TRANS_ID = ""
        const val EXTRA_AMOUNT = ""
        const val EXTRA_BANK_ACCOUNT = ""
        const val EXTRA_SECURITY_PARAMS = ""
        const val EXTRA_BANK_ID = ""
        const val EXTRA_WALLET = ""
    }

    var wallet: Wallet? = null

    /**
     * Opened for its result by the bill's amount screen once a bank account's transfer answered its
     * token. The extras share one key (blank): the last one put, the OTP request, carries the bill's
     * id and type, the amount, the token and the account it is paid from. RESULT_OK (with the
     * transaction id) tells the amount screen the bill is paid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_otp)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.apply {
            setTitle(getString(R.string.pay_bill))
            backClickDelegate = this@BillPaymentOTPActivity
        }
        val request = intent.getParcelableExtra<Parcelable>(EXTRA_SECURITY_PARAMS) as? BillPaymentTransferOTPRequest ?: return finish()
        securityParams = request
        transactionId = request.transferToken
        paymentAmount = request.transactionAmount?.toString()
        selectedPaymentSource = request.paymentSource
        selectedBankAccount = (selectedPaymentSource as? PaymentSourceSealed.SourceBankAccount)?.bankAccount
        fragment = BankOTPFragment.newInstance(selectedBankAccount?.bank.orEmpty(), this)
        supportFragmentManager.beginTransaction().replace(R.id.otpContainer, fragment).commit()
        setupPayments()
        paymentsViewModel._billPaymentTransferOTPState.observe(this, BillPaymentOTPActivityObserver(this))
    }

    /**
     * sendCallAgainData may be omitted and then defaults to null.
     */
    fun showMPINDialog(
        onNext: (mpin: String) -> Unit,
        sendCallAgainData: SendCallAgainData? = null
    ) = MPINVerificationDialog.build(this, getString(R.string.title_mpin_bill_payment_authorize), sendCallAgainData,
        onNext = MpinNextLambda(onNext), onCancel = MpinCancelLambda, block = MpinDialogBuilderLambda(this)).show()

    /** The transfer again from the account, with the MPIN: the bank sends a new OTP and a new token. */
    fun callTransferApi(mpin: String) {
        val bill = securityParams as? BillPaymentTransferOTPRequest ?: return
        val user = CommonSharedPrefUtils.getUserInfo()
        val request = BillPaymentTransferRequest(bill.paymentRequestId, bill.transactionAmount,
            user?.let { "${it.firstName} ${it.lastName}" } ?: "", null, bill.merchantType)
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource
            paymentsViewModel.billPaymentTransfer(request, mpin)
        }
    }

    /** The bank's OTP with the transfer's token: the bill is paid from the account. */
    override fun onOTPReceived(otp: String) {
        val request = securityParams as? BillPaymentTransferOTPRequest ?: return
        request.OTP = otp
        request.transferToken = transactionId
        if (request.generateSecurityParamsForActivity(this)) paymentsViewModel.billPaymentTransferOTP(request, null)
    }

    override fun onOTPError(errorMessage: String) = showErrorDialog(message = errorMessage)

    override fun onOTPCancel() = finish()

    override fun onOTPResendRequested(retryCount: Int) = showMPINDialog(ResendRequestedLambda(this))

    override fun onBackClick() {
        fragment.onBackPressed()
        finish()
    }
}
