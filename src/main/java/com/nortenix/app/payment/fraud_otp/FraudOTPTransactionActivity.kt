package com.nortenix.app.payment.fraud_otp

import android.os.Bundle

import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.viewmodel.FraudTransactionsViewModel
import com.nortenix.common.utils.OTPReceiver

import org.koin.androidx.viewmodel.ext.android.viewModel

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

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onOTPReceived(otp: String) {

    }

    override fun onOTPCancel() {

    }

    override fun onOTPResendRequested(retryCount: Int) {

    }

    override fun onOTPError(errorMessage: String) {

    }

}
