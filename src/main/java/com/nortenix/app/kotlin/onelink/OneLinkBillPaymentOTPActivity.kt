/*
 * Runs the OTP step of a bill payment from a bank account. It reads the payment request and bank
 * account from the intent and hosts a BankOTPFragment, which reports OTP events back here. A
 * received OTP is submitted with the stored token, and setupPayments observes the outcome of that
 * submission. When the user asks to resend, the MPIN dialog re-runs the transfer, and the token
 * from that reply replaces the stored one, so the next OTP submission carries it.
 */
package com.nortenix.app.kotlin.onelink

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.utils.CommonUtils
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class OneLinkBillPaymentOTPActivity : com.nortenix.app.kotlin.base.BasePaymentActivity(), com.nortenix.common.utils.OTPReceiver.OTPEvents, com.nortenix.app.kotlin.common.toolbar.DefaultToolbar.BackClickDelegate {
    companion object {
        const val EXTRA_PAYMENT_OBJECT: String = ""
        const val EXTRA_BANK_ID: String = ""
        const val EXTRA_BANK_ACCOUNT: String = ""
        const val EXTRA_AMOUNT: String = ""
        const val EXTRA_TOKEN: String = ""
        const val EXTRA_WALLET: String = ""
        const val EXTRA_SECURITY_PARAMS: String = ""
    }
    /**
     * Resolved lazily through Koin. The extension functions also observe this view model, so one
     * instance backs both the transfer state and the OTP payment state.
     */
    val oneLinkViewModel: OneLinkViewModel by viewModel()
    /**
     * Assigned in onCreate. onBackClick reads it, so it must not run before onCreate.
     */
    lateinit var fragment: BankOTPFragment
    private var selectedPaymentObject: OneLinkBillPaymentRequest? = null
    private var selectedBankAccount: com.nortenix.app.common.user.BankAccount? = null
    var wallet: com.nortenix.app.common.user.Wallet? = null
    /**
     * Starts as the payment object's token and is replaced by each successful resend transfer. It
     * is copied onto the request every time an OTP arrives.
     */
    var token: String? = null
    /**
     * Used only to show the amount in the MPIN dialog.
     */
    private var paymentAmount: String? = null
    private var securityParams: com.nortenix.app.payment.profile.models.SecurityParams? = null
    var mpinData: com.nortenix.common.model.MPINData? = null
    var selectedPaymentSource: com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed? = null
    /**
     * Opened by OneLinkPayAmountActivity once the bank account's transfer answered its token. The
     * extras share one key (blank): the last one put, the payment object, carries the token, the
     * account, the amount and the bill; the bank's OTP completes the payment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_otp)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.apply {
            setTitle(getString(R.string.pay_bill))
            backClickDelegate = this@OneLinkBillPaymentOTPActivity
        }
        // If the extra is missing or of another type, this is null, and onOTPReceived and
        // callTransferApi then return without sending anything.
        selectedPaymentObject = intent.getParcelableExtra<Parcelable>(EXTRA_PAYMENT_OBJECT) as? OneLinkBillPaymentRequest
        selectedBankAccount = intent.getSerializableExtra(EXTRA_BANK_ACCOUNT) as? BankAccount
        token = selectedPaymentObject?.token
        paymentAmount = selectedPaymentObject?.amount?.toString()
        // An empty bank string is passed when no account was given.
        fragment = BankOTPFragment.newInstance(selectedBankAccount?.bank.orEmpty(), this)
        supportFragmentManager.beginTransaction().replace(R.id.otpContainer, fragment).commit()
        // The OTP payment observer must be registered here, before any OTP can be submitted.
        setupPayments()
        // A new OTP asked for: the transfer's new token
        apiResult(oneLinkViewModel.payCoreAcctState) { result ->
            val data = result.showSuccess?.consume() ?: return@apiResult
            if (!data.success) return@apiResult handleErrors(data)
            // A successful reply whose data is not a String leaves the token null.
            token = data.data as? String
        }
    }
    /** Observes a payment state: progress while it runs, then each finished state goes to onResult. */
    fun apiResult(liveData: LiveData<ApiResultUIModel<Any?>>, onResult: (ApiResultUIModel<*>) -> Unit) {
        liveData.observe(this) { state ->
            if (state.showProgress) showProgressDialog() else {
                hideProgressDialog()
                // Only finished states reach the callback, so callbacks never need to check
                // showProgress.
                onResult(state)
            }
        }
    }
    /** A warning with one OK: onClose runs when it is closed. */
    fun showWarningDialog(message: String, onClose: () -> Unit) {
        showAlertMessageDialog(AlertType.Error, getString(R.string.oops), message, object : BaseDialog.DialogCloseListener<Any?> {
            override fun onPositiveAction(value: Any?) = onClose()
            override fun onNegativeAction(value: Any?) = onClose()
        })
    }
    /** The bank's OTP with the transfer's token: the bill is paid from the account. */
    override fun onOTPReceived(otp: String) {
        val request = selectedPaymentObject ?: return
        // The same request object is mutated in place and reused across resends.
        request.otp = otp
        request.token = token
        request.subAction = "coreToOneLinkBillerTransferOTP"
        // If security params cannot be generated, no call is made.
        if (request.generateSecurityParamsForActivity(this)) oneLinkViewModel.payFromCoreAccountWithOTP(request)
    }
    override fun onOTPError(errorMessage: String) = showWarningDialog(errorMessage) { }
    /** A new OTP: the transfer is started again with the MPIN, which gives a new token. */
    override fun onOTPResendRequested(retryCount: Int) = showMPINDialog({ mpin -> mpin?.let { callTransferApi(it) } })
    override fun onOTPCancel() = finish()
    override fun onBackClick() {
        fragment.onBackPressed()
        finish()
    }
    fun callTransferApi(mpin: String) {
        val request = selectedPaymentObject ?: return
        // The OTP is cleared so the transfer is sent without the previous OTP.
        request.otp = null
        request.subAction = "coreToOneLinkBillerTransfer"
        if (request.generateSecurityParamsForActivity(this)) oneLinkViewModel.payFromCoreAccount(request, mpin)
    }
    fun showMPINDialog(onNext: (mpinData: String?) -> Unit, sendCallAgainData: com.nortenix.common.model.payment.SendCallAgainData? = null) {
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize), sendCallAgainData,
            onNext = { onNext(it) }, onCancel = {}
        ) {
            // For example, an amount of "1500" shows as "Rs. " followed by the formatted value of
            // 1500.0. A missing or non-numeric amount shows as the formatted value of 0.0.
            amount = "Rs. " + CommonUtils.formatCurrency(paymentAmount?.toDoubleOrNull() ?: 0.0)
            targetImageUrl = selectedPaymentObject?.imageUrl
            targetName = selectedPaymentObject?.merchantName
            targetSubTitle = selectedPaymentObject?.consumerNo
        }.show()
    }
}
