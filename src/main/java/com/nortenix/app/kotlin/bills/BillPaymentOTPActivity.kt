package com.nortenix.app.kotlin.bills

import android.os.Bundle
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver

class BillPaymentOTPActivity : BasePaymentActivity(), OTPReceiver.OTPEvents,
    DefaultToolbar.BackClickDelegate {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: BankOTPFragment
    private var paymentAmount: String? = null
    private var selectedBankAccount: BankAccount? = null
    private var selectedPaymentObject: PaymentRequest? = null
    var transactionId: String? = null
    var mpinData: MPINData? = null

    private var securityParams: SecurityParams? = null
    var selectedPaymentSource: PaymentSourceSealed? = null

    /**
     * Loads the native library on first use of the class, before any external method below runs;
     * otherwise those calls fail with UnsatisfiedLinkError.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }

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
     * Runs from the native library; the companion init has loaded it by now.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * sendCallAgainData may be omitted and then defaults to null.
     */
    external fun showMPINDialog(
        onNext: (mpin: String) -> Unit,
        sendCallAgainData: SendCallAgainData? = null
    )

    external  fun callTransferApi(mpin: String)

    external override fun onOTPReceived(otp: String)

    external override fun onOTPError(errorMessage: String)

    external override fun onOTPCancel()

    external override fun onOTPResendRequested(retryCount: Int)

    external override fun onBackClick()
}
