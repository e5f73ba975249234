package com.nortenix.app.kotlin.onelink

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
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
     * Resolved lazily through Koin on first access and kept in the activity's ViewModelStore, so
     * it survives configuration changes.
     */
    val oneLinkViewModel: OneLinkViewModel by viewModel()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: BankOTPFragment
    private var selectedPaymentObject: OneLinkBillPaymentRequest? = null
    private var selectedBankAccount: com.nortenix.app.common.user.BankAccount? = null
    var wallet: com.nortenix.app.common.user.Wallet? = null
    var token: String? = null
    private var paymentAmount: String? = null
    private var securityParams: com.nortenix.app.payment.profile.models.SecurityParams? = null
    var mpinData: com.nortenix.common.model.MPINData? = null
    var selectedPaymentSource: com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /** Observes a payment state: progress while it runs, then each finished state goes to onResult. */
    fun apiResult(liveData: LiveData<ApiResultUIModel<Any?>>, onResult: (ApiResultUIModel<*>) -> Unit) {
        liveData.observe(this) { state ->
            if (state.showProgress) showProgressDialog() else {
                hideProgressDialog()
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
    override fun onOTPReceived(otp: String) { }
    override fun onOTPError(errorMessage: String) { }
    override fun onOTPResendRequested(retryCount: Int) { }
    override fun onOTPCancel() { }
    override fun onBackClick() { }
    fun callTransferApi(mpin: String) { }
    /**
     * sendCallAgainData defaults to null, so callers with nothing to resend can omit it.
     */
    fun showMPINDialog(onNext: (mpinData: String?) -> Unit, sendCallAgainData: com.nortenix.common.model.payment.SendCallAgainData? = null) { }
}
