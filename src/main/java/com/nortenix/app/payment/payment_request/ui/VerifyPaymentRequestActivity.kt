package com.nortenix.app.payment.payment_request.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.callTransferApi
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.requestPaymentConfirmation
import com.nortenix.app.showTransferMpin
import com.nortenix.common.enums.AlertType
import com.nortenix.common.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.ActivityVerifyPaymentRequestBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.payment.payment_request.viewmodel.VerifyPaymentRequestViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A merchant's payment request received by push ("payment_request", "extra_came_from_push"):
 * approve (confirmation, MPIN, transfer) or decline it.
 */
class VerifyPaymentRequestActivity : BasePaymentActivity() {

    /**
     * The request comes from the intent; the transaction response from its confirmation.
     */
    var paymentRequest: PaymentRequest? = null
    private var isCameFromPush = false
    internal var transactionResponse: PaymentRequestTransactionResponse? = null
    private var binding: ActivityVerifyPaymentRequestBinding? = null
    internal val verifyPaymentViewModel by viewModel<VerifyPaymentRequestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVerifyPaymentRequestBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        paymentRequest = intent.getSerializableExtra("payment_request") as? PaymentRequest
        isCameFromPush = intent.getBooleanExtra("extra_came_from_push", false)
        val request = paymentRequest ?: return showToastAndExit(getString(R.string.error_payment_request_missing))

        binding.txtMerchantName.text = request.merchantName
        binding.txtAmountPKR.text = "Rs. ${CommonUtils.formatCurrency(request.amount)}"
        request.creationTime?.let {
            binding.txtDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(it))
            binding.txtTime.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(it))
        }
        ImageLoader.loadCircularImage(request.merchantName, null, binding.ivMerchant)
        // Only a request still due can be approved or declined; any other shows its state.
        val payable = request.isPayable()
        binding.lytActionBtns.visibility = if (payable) View.VISIBLE else View.GONE
        binding.lytTimeOut.visibility = if (payable) View.GONE else View.VISIBLE
        binding.txtTrxStatus.text = request.state

        binding.btnApprove.setOnClickListener(VerifyPaymentRequestActivityClickListener1(this))
        binding.btnDecline.setOnClickListener(VerifyPaymentRequestActivityClickListener2(this))
        binding.btnOK.setOnClickListener(VerifyPaymentRequestActivityClickListener3(this))
        setupPayments()
        verifyPaymentViewModel._deletePaymentRequest.observe(this, VerifyPaymentRequestActivityObserver(this))
    }

    fun getBinding(): ActivityVerifyPaymentRequestBinding? = binding

    /** The MPIN dialog (with [sendCallAgainData] when a call is sent again); the MPIN goes to [onMpin]. */
    fun askMpin(onMpin: (Any?) -> Any?, sendCallAgainData: SendCallAgainData?) =
        showTransferMpin({ mpin -> onMpin(mpin) }, sendCallAgainData)

    /**
     * The outcome a result state carries, taken once: progress shows the progress dialog, an
     * outcome hides it; null while there is nothing (new) to act on.
     */
    fun takeResult(state: ApiResultUIModel<*>): Result<*>? {
        if (state.showProgress) {
            showProgressDialog()
            return null
        }
        val event = state.showSuccess?.takeIf { !it.consumed } ?: return null
        val result = event.consume()
        hideProgressDialog()
        return result
    }

    /** Back to where the request was opened from: home when it came from a push. */
    fun openPreviousScreen() {
        setResult(Activity.RESULT_OK)
        openPreviousScreenAfterError()
    }

    fun openPreviousScreenAfterError() {
        if (isCameFromPush && isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    internal fun showToastAndExit(toastMessage: String?) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Fraud OTP verified: the MPIN again, then the transfer with the fraud params
            5650 -> data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")?.let { fraudParams ->
                askMpin(ActivityResultLambda(this, fraudParams), null)
            }
            5840 -> openPreviousScreen()
        }
    }

    override fun onBackPressed() {
        openPreviousScreen()
    }

    /**
     * This is a nested class, not an inner one, so the activity is passed in explicitly.
     */
    class OpenPreviousScreenCloseListener(private val activity: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
        override fun onPositiveAction(any: Any?) = activity.openPreviousScreen()
        override fun onNegativeAction(any: Any?) = activity.openPreviousScreen()
    }

    /** The decline confirmation: yes deletes the payment request. */
    class DeclineTransactionCloseListener(private val activity: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
        override fun onPositiveAction(any: Any?) {
            activity.paymentRequest?.id?.let { activity.verifyPaymentViewModel.launchDeletePaymentRequest(it) }
        }
        override fun onNegativeAction(any: Any?) {}
    }

    /**
     * Written as a Lambda subclass of arity 1 so it can be passed wherever a one-argument Kotlin
     * function is expected. Approve: asks for the payment's confirmation.
     */
    class SetUpListenersFirstLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? {
            activity.requestPaymentConfirmation()
            return Unit
        }
    }

    /** Decline: asks whether to decline. */
    class SetUpListenersSecondLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? = DeclineTransactionLambda(activity).invoke(value)
    }

    class DeclineTransactionLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? {
            activity.showAlertMessageDialog(
                AlertType.Remove,
                activity.getString(R.string.title_decline_payment_request),
                activity.getString(R.string.message_decline_payment_request),
                DeclineTransactionCloseListener(activity)
            )
            return Unit
        }
    }

    /**
     * Keeps fraudParams alongside the activity so that invoke can use both: the MPIN goes to the
     * transfer with them.
     */
    class ActivityResultLambda(private val activity: VerifyPaymentRequestActivity, private val fraudParams: FraudParams) : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? {
            activity.callTransferApi(value as String, fraudParams)
            return Unit
        }
    }

}
