package com.nortenix.app.payment.profile.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.app.payment.repository.add_bank.AddBankRequest
import com.nortenix.app.payment.profile.models.AddBankResponseModel
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.app.payment.consume
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver

/**
 * Receives OTP events and toolbar back clicks through the interfaces it implements.
 */
class AddBankOTPActivity : BasePaymentActivity(),
        OTPReceiver.OTPEvents,
        DefaultToolbar.BackClickDelegate {

    /**
     * This is built on first read, not at construction. The activity passes itself as the
     * LifecycleOwner, with no qualifier and no extra function.
     */
    private val accountsViewModel: Any? by lazy(AddBankOTPViewModelLambda(this, null, null))
    private var params: AddBankAccountParams? = null ; private var bankToken: String? = null
    private var accountId: String? = null
    private var fragment: BankOTPFragment? = null

    private fun viewModel() = accountsViewModel as AccountsViewModel

    /** The bank's OTP as last entered; a repeated call sends it again. */
    private var otp: String? = null

    fun showMPIN(onNext: (Any?) -> Unit, sendCallAgainData: SendCallAgainData?) {
        MPINVerificationDialog.build(
            context = this,
            title = getString(R.string.wallet_link_bank_account),
            sendCallAgainData = sendCallAgainData,
            onNext = { AddBankOTPShowMPINLambda1(onNext).invoke(it) },
            onCancel = { AddBankOTPShowMPINLambda2.invoke() }
        ) { AddBankOTPShowMPINLambda3.invoke(this) }.show()
    }

    /**
     * The linking's second step: the OTP the bank sent, with the token and account id of the
     * first (AddBankTermsConditionsActivity).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_otp)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.apply {
            setTitle(getString(R.string.wallet_add_bank_otp_title))
            backClickDelegate = this@AddBankOTPActivity
        }
        params = intent.getParcelableExtra("params")
        bankToken = intent.getStringExtra("bankToken")
        accountId = intent.getStringExtra("accountId")
        fragment = BankOTPFragment.newInstance(params?.bank.orEmpty(), this).also {
            supportFragmentManager.beginTransaction().replace(R.id.otpContainer, it).commit()
        }
        viewModel().addCoreAccountState.observe(this, AddBankOTPActivityObserver(this))
    }

    /** Sends the OTP (and a pin block when an MPIN is given). */
    fun verifyOtp(mpin: String?) {
        val request = AddBankRequest(bank = params?.bank, accountId = accountId, OTP = otp, bankToken = bankToken)
        if (request.generateSecurityParamsForActivity(this)) {
            viewModel().addBankAccount(request, mpin)
        }
    }

    /** The account was linked: the steps before close with RESULT_OK. */
    fun onAddBankVerified(value: Any?) {
        val result = consume(value) ?: return
        val newToken = result.data as? AddBankResponseModel
        if (result.success && newToken?.bankToken != null) {
            onNewToken(newToken)
        } else if (result.success) {
            setResult(Activity.RESULT_OK)
            showSuccessDialog(message = getString(R.string.wallet_add_bank_linked), dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                override fun onPositiveAction(value: Any?) = finish()
                override fun onNegativeAction(value: Any?) = finish()
            })
        } else {
            handleErrors(
                result,
                { data: SendCallAgainData -> AddBankOTPSetupPaymentsLambda1(this).invoke(data) },
                { hideProgressDialog() },
                { error -> AddBankOTPSetupPaymentsLambda2(this).invoke(error) }
            )
        }
    }

    /**
     * On OTP resend requested: the first step is sent again with the MPIN, which gives a new OTP.
     *
     * @param retryCount the retry count
     */
    override fun onOTPResendRequested(retryCount: Int) {
        showMPIN({ AddBankOTPResendRequestedLambda(this).invoke(it) }, null)
    }

    /** Starts the linking's first step again with the MPIN (a new OTP and token). */
    fun resendOtp(mpin: String) = addBankFirstStep(viewModel(), params, mpin)

    /**
     * On OTP received.
     *
     * @param otp the otp
     */
    override fun onOTPReceived(otp: String) {
        this.otp = otp
        verifyOtp(null)
    }

    /**
     * On OTP cancel.
     *
     */
    override fun onOTPCancel() {
        finish()
    }

    /**
     * Event triggered when any error occurs during OTP processing
     *
     * @param errorMessage   message for the error
     */
    override fun onOTPError(errorMessage: String) {
        showErrorDialog(message = errorMessage)
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Method for dealing with back press
     */
    override fun onBackClick() {
        fragment?.onBackPressed()
        finish()
    }

    /** A token from a restarted first step replaces the old one. */
    fun onNewToken(response: AddBankResponseModel) {
        bankToken = response.bankToken ?: bankToken
        accountId = response.accountId ?: accountId
        fragment?.startTimer()
    }
}
