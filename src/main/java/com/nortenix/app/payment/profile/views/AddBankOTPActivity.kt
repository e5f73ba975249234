package com.nortenix.app.payment.profile.views

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver

/**
 * Receives OTP events and toolbar back clicks through the interfaces it implements. Every handler
 * body is native and bound through the library loaded in the companion.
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

    external fun showMPIN(onNext: (Any?) -> Unit, sendCallAgainData: SendCallAgainData?)

    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * On OTP resend requested.
     *
     * @param retryCount the retry count
     */
    external override fun onOTPResendRequested(retryCount: Int)

    /**
     * On OTP received.
     *
     * @param otp the otp
     */
    external override fun onOTPReceived(otp: String)

    /**
     * On OTP cancel.
     *
     */
    external override fun onOTPCancel()

    /**
     * Event triggered when any error occurs during OTP processing
     *
     * @param errorMessage   message for the error
     */
    external override fun onOTPError(errorMessage: String)

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Method for dealing with back press
     */
    external override fun onBackClick()

    /**
     * This runs when the class is initialized, before any external member can be called. If
     * loading fails, class initialization throws and nothing here works.
     */
    companion object { init { System.loadLibrary("dilates") } }

}
