package com.nortenix.app.payment.fraud_otp

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.fraud_otp.request.FraudOTPResendRequest
import com.nortenix.app.payment.fraud_otp.request.FraudOTPVerifyRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.payment.viewmodel.FraudTransactionsViewModel
import com.nortenix.common.utils.OTPReceiver

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The OTP of a payment the back end held for a fraud check (400603): the OTP sent to the user's
 * mobile number is verified for the held transaction, and the payment that asked for it gets the
 * fraud params (the OTP and the transaction's id) to send the payment again with.
 */
class FraudOTPTransactionActivity : BasePaymentActivity(), OTPReceiver.OTPEvents {
    companion object{
        @JvmField
        val TAG = FraudOTPTransactionActivity::class.java.simpleName
    }

    /**
     * Koin resolves this lazily on first access, so no view model exists until something reads
     * fraudViewModel.
     */
    val fraudViewModel by viewModel<FraudTransactionsViewModel>()

    /**
     * Reading transactionId or otpPinFragment before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionId : String
    lateinit var otpPinFragment: OTPinFragment

    private var otp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_otp)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.setTitle(getString(R.string.title_verify_transaction))
        transactionId = intent.getStringExtra("extra_transaction_id").orEmpty()
        otpPinFragment = OTPinFragment.newInstance(this)
        supportFragmentManager.beginTransaction().replace(R.id.otpContainer, otpPinFragment).commit()
        fraudViewModel.verifyFraudOTPState.observe(this, FraudOTPTransactionActivityObserver(this))
    }

    /** What the payment that asked for the OTP sends again: the OTP and the held transaction. */
    fun fraudResult(): Intent = Intent().putExtra("extra_result_fraud_params", FraudParams(fraudOTP = otp, transactionId = transactionId))

    override fun onBackPressed() {
        otpPinFragment.onBackPressed()
        super.onBackPressed()
    }

    override fun onOTPReceived(otp: String) {
        this.otp = otp
        val request = FraudOTPVerifyRequest(otp, null, transactionId)
        if (request.generateSecurityParamsForActivity(this)) {
            showProgressDialog()
            fraudViewModel.verifyFraudOTP(request)
        }
    }

    override fun onOTPCancel() {
        finish()
    }

    override fun onOTPResendRequested(retryCount: Int) {
        fraudViewModel.resendFraudOTP(FraudOTPResendRequest(transactionId))
        otpPinFragment.startTimer()
    }

    override fun onOTPError(errorMessage: String) {
        showErrorDialog(message = errorMessage)
    }

}
