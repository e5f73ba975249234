/*
 * Reads the PaymentRequest from the intent, shows its merchant, reference and amount, and asks for
 * the sources that can pay it. requestPaymentConfirmation validates the typed amount into
 * payAmount and requests the charges, and onConfirmationState then opens the MPIN dialog, whose
 * MPIN drives callTransferApi. onTransferState sends bank-account payments to
 * BillPaymentOTPActivity and wallet payments straight to PaymentSuccessActivity. onActivityResult
 * chains a confirmed OTP into that success screen. payAmount and selectedPaymentSource are read
 * again at each of these steps.
 */
package com.nortenix.app.kotlin.bills

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentSourcesDialog
import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.Wallet
import com.nortenix.common.model.ErrorModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import timber.log.Timber
import com.nortenix.common.utils.CommonUtils

/**
 * Pays a merchant's payment request (a bill) from the wallet: the request's merchant, reference
 * and amount, then the server's confirmation (charges), MPIN and the transfer. Retail requests are
 * paid in full; BillsPaymentAmountPartialActivity lets a biller's bill be paid in part.
 * RESULT_OK tells the caller the bill is paid.
 */
open class BillsPaymentAmountActivity : BasePaymentActivity() {

    /**
     * The two request codes only need to differ; onActivityResult uses them to tell the OTP
     * screen's return from the success screen's.
     */
    companion object {
        val TAG: String = BillsPaymentAmountActivity::class.java.simpleName
        const val EXTRA_BILL = "bill"
        const val REQUEST_PAYMENT_STATUS = 5632
        const val REQUEST_BANK_OTP = 5633
    }

    /**
     * Open so a subclass can allow editing; while false, the amount field stays disabled whatever
     * isPartialPayment says.
     */
    open val partialAllowed = false
    // paymentsViewModel (BillPaymentsViewModel) comes from BasePaymentActivity
    var paymentRequest: PaymentRequest? = null
    /**
     * Set only when requestPaymentConfirmation accepts an amount; the MPIN dialog, the transfer
     * and OTP requests and the success screen read it, so it is 0.0 until then.
     */
    var payAmount: Double = 0.0
    private lateinit var amountView: EditText
    /** The source chosen in the payment-sources dialog; the wallet when none is chosen. */
    var selectedPaymentSource: PaymentSourceSealed? = null
    val allPaymentSourceList = mutableListOf<PaymentSourceSealed>()
    /**
     * The getters inside read paymentsViewModel each time they are called, so creating this with
     * the activity does not touch the view model early.
     */
    val viewModel = PaymentApis()

    /** The payment calls setupPayments observes, over the activity's BillPaymentsViewModel. */
    inner class PaymentApis {
        @Suppress("UNCHECKED_CAST")
        val paymentSourcesResult: LiveData<ApiResultUIModel<List<PaymentSourceSealed>>>
            get() = paymentsViewModel._paymentSourcesAllState as LiveData<ApiResultUIModel<List<PaymentSourceSealed>>>
        val paymentResult: LiveData<ApiResultUIModel<String?>> get() = paymentsViewModel._billPaymentTransferState
        val paymentConfirmationResult get() = paymentsViewModel._billPaymentConfirmationState
        val paymentStatusResult get() = paymentsViewModel.getPaymentStatusStateLiveDataConsumable()

        fun getPaymentSources() = paymentSourcesResult
        fun getPayBillResult() = paymentResult
        fun getOtpResult() = paymentsViewModel._billPaymentTransferOTPState
        fun getAmountResult() = paymentConfirmationResult

        /** The wallet and the bank accounts linked at the bill's merchant. */
        fun getMobWalletEligibleMoneyIn() {
            // onCreate sets paymentRequest before calling this; a null one would send a null
            // merchantId.
            paymentsViewModel.getPaymentSourcesForMerchant(GetLinkedAccountsForMerchantRequest(paymentRequest?.merchantId))
        }

        /** The transfer again: with the MPIN given back, or after a new one is entered. */
        fun sendCallAgain(sendCallAgainData: SendCallAgainData, onMessage: (String) -> Unit = {}) {
            // The message, if any, reaches onMessage before the transfer or the dialog; the
            // default callback drops it.
            sendCallAgainData.errorMessage?.let(onMessage)
            val mpin = sendCallAgainData.mpin
            // Reuses the MPIN only when one is present and the dialog is not required: a null
            // MPIN, or shouldShowMpinDialog true, opens the MPIN dialog instead.
            if (mpin != null && !sendCallAgainData.shouldShowMpinDialog) callTransferApi(mpin) else showPinDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bills_payment_amount)
        // Without a PaymentRequest extra the screen finishes, and onCreate returns before any view
        // is bound.
        val bill = intent.getSerializableExtra(EXTRA_BILL) as? PaymentRequest ?: return finish()
        paymentRequest = bill

        ImageLoader.loadCircularImage(bill.merchantName, null, findViewById<ImageView>(R.id.imgMerchant))
        findViewById<TextView>(R.id.txtMerchantName).text = bill.merchantName ?: bill.branchName
        findViewById<TextView>(R.id.txtReference).text = bill.referenceNumber
        amountView = findViewById(R.id.editTextAmount)
        // payableAmount takes precedence over amount; when both are null the field is left empty.
        amountView.setText((bill.payableAmount ?: bill.amount)?.let { CommonUtils.formatCurrency(it) })
        // A null isPartialPayment counts as false, so editing needs both flags to be true.
        amountView.isEnabled = partialAllowed && bill.isPartialPayment == true
        findViewById<Button>(R.id.btnPay).setOnClickListener(BillsPaymentAmountActivityClickListener(this))
        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active and stop once it is destroyed.
        paymentsViewModel._billPaymentConfirmationState.observe(this, BillsPaymentAmountActivityObserver1(this))
        paymentsViewModel._billPaymentTransferState.observe(this, BillsPaymentAmountActivityObserver2(this))
        setupPaymentApis()
        // Runs after setupPaymentApis, with paymentRequest already set, so the merchant id is
        // available.
        viewModel.getMobWalletEligibleMoneyIn()
    }

    /** The payment's confirmation (its charges): the MPIN is asked for. */
    fun onConfirmationState(state: ApiResultUIModel<*>) {
        if (state.showProgress) return showProgressDialog()
        // Without a consumable success value the call ends here, leaving the progress dialog as it
        // was.
        val result = state.showSuccess?.consume() ?: return
        hideProgressDialog()
        // A failed confirmation only closes the progress dialog; no error is shown from here.
        if (result.success) showPinDialog()
    }

    /**
     * The transfer: from a bank account it answers a token, and BillPaymentOTPActivity takes the
     * bank's OTP (the OTP request, with the token and the account, is the extra it reads); from the
     * wallet it is paid.
     */
    fun onTransferState(state: ApiResultUIModel<String?>) {
        if (state.showProgress) return showProgressDialog()
        val result = state.showSuccess?.consume() ?: return
        hideProgressDialog()
        // Checked after the dialog is hidden, so a missing bill does not leave the dialog open.
        val bill = paymentRequest ?: return
        // The source chosen at this moment decides the branch: a bank account goes to the OTP
        // screen with result.data as its token, while a wallet or no selection counts as paid.
        if (result.success && selectedPaymentSource is PaymentSourceSealed.SourceBankAccount) {
            val request = BillPaymentTransferOTPRequest(bill.id, payAmount, result.data, null, bill.type)
            request.paymentSource = selectedPaymentSource
            startActivityForResult(Intent(this, BillPaymentOTPActivity::class.java)
                .putExtra(BillPaymentOTPActivity.EXTRA_SECURITY_PARAMS, request), REQUEST_BANK_OTP)
        } else if (result.success) {
            // For a wallet payment, result.data is used as the transaction id on the success
            // screen; a failed transfer does nothing here.
            showPaymentSuccess(result.data)
        }
    }

    /**
     * Started for a result, so that its return with any result code closes this screen.
     */
    private fun showPaymentSuccess(transactionId: String?) {
        val bill = paymentRequest ?: return
        startActivityForResult(
            PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
                amount = payAmount,
                destName = bill.merchantName ?: bill.branchName,
                destSubTitle = bill.referenceNumber,
                transactionId = transactionId
            )), REQUEST_PAYMENT_STATUS
        )
    }

    /** Checks the amount and asks the server what paying it costs. */
    fun requestPaymentConfirmation() {
        val bill = paymentRequest ?: return
        // The upper limit is payableAmount, else amount, else 0.0; with 0.0 no amount can pass the
        // check below.
        val due = bill.payableAmount ?: bill.amount ?: 0.0
        // Commas are removed first, so "1,250.50" parses to 1250.5; text that is not a number
        // gives null.
        val amount = amountView.text.toString().replace(",", "").toDoubleOrNull()
        // With due 1000.0, an empty field, 0, -5 or 1000.01 sets the field error, while 250.0 and
        // 1000.0 pass.
        if (amount == null || amount <= 0.0 || amount > due) {
            amountView.error = getString(R.string.bills_error_amount, CommonUtils.formatCurrency(due))
            return
        }
        payAmount = amount
        // For 250.0 of 1000.0 the partial field is "250.0"; paying the full 1000.0 sends null.
        val request = BillPaymentConfirmRequest(bill.id, null, amount, bill.type, partialAmountOf(amount, due))
        if (request.generateSecurityParamsForActivity(this)) {
            // With no source chosen, a source over a new Wallet is used.
            request.paymentSource = selectedPaymentSource ?: PaymentSourceSealed.SourceWallet(Wallet())
            paymentsViewModel.billPaymentConfirm(request)
        }
    }

    /**
     * Uses Double.toString, so 250.0 becomes "250.0" rather than a formatted currency string;
     * amounts at or above due give null.
     */
    private fun partialAmountOf(amount: Double, due: Double) = if (amount < due) amount.toString() else null

    /**
     * onPin sees the MPIN before the transfer starts; the default ignores it, and cancelling sends
     * nothing.
     */
    fun showPinDialog(onPin: (String) -> Unit = {}) {
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize),
            onNext = { mpin -> onPin(mpin); callTransferApi(mpin) },
            onCancel = {}
        ) {
            amount = "Rs. ${CommonUtils.formatCurrency(payAmount)}"
            targetName = paymentRequest?.merchantName
            targetSubTitle = paymentRequest?.referenceNumber
        }.show()
    }

    private fun callTransferApi(mpin: String) {
        val bill = paymentRequest ?: return
        // Without stored user info the payer name is an empty string; otherwise it is the first
        // and last name joined by a space.
        val user = CommonSharedPrefUtils.getUserInfo()
        // The partial amount is derived from payAmount and the due amount as in the confirmation,
        // so both requests agree.
        val request = BillPaymentTransferRequest(
            bill.id, payAmount, user?.let { "${it.firstName} ${it.lastName}" } ?: "", null, bill.type, null,
            partialAmountOf(payAmount, bill.payableAmount ?: bill.amount ?: 0.0), null
        )
        // As in the confirmation, a false generateSecurityParamsForActivity sends nothing, and a
        // missing source becomes the wallet.
        if (request.generateSecurityParamsForActivity(this)) {
            request.paymentSource = selectedPaymentSource ?: PaymentSourceSealed.SourceWallet(Wallet())
            paymentsViewModel.billPaymentTransfer(request, mpin)
        }
    }

    /** This screen's setupPayments; the partial form observes its own. */
    open fun setupPaymentApis() = setupPayments()

    /** The payment-sources dialog: the given sources, the click goes to itemClickListener. */
    fun showPaymentSourceDialog(
        title: String, subTitle: String, allPaymentSourcesList: List<PaymentSourceSealed>,
        selectedPaymentSource: PaymentSourceSealed?, isAddPaymentSourceVisible: Boolean, isOptionsButtonVisible: Boolean,
        positiveBtnText: String, negativeBtnText: String, customView: Int,
        itemClickListener: PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener
    ) = PaymentSourcesDialog(this, allPaymentSourcesList, itemClickListener).show()

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun showDialogProgress(show: Boolean, message: String?) = if (show) showProgressDialog(message) else hideProgressDialog()

    fun showErrorDialog(errorModel: ErrorModel?, dialogCloseListener: BaseDialog.DialogCloseListener<*>?) =
        showErrorDialog(message = errorModel?.message, dialogCloseListener = dialogCloseListener)

    /** A failed call of this screen: logged under its tag and method, then shown; the listener gets the dialog's close. */
    fun handleBaseResultErrorScenario(
        result: Result<*>, actionURL: String?, title: String?, message: String?, finishOnAction: Boolean,
        tag: String, method: String, dialogCloseListener: BaseDialog.DialogCloseListener<*>?
    ) {
        // Logged under the caller's tag rather than TAG; a null actionURL logs as an empty string.
        Timber.tag(tag).e("%s: %s %s", method, result.errorMessage, actionURL ?: "")
        // An explicit message replaces the server's error message in the dialog.
        showErrorDialog(title, message ?: result.errorMessage, dialogCloseListener, finishOnAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed OTP screen leaves this screen open without a success step.
        if (requestCode == REQUEST_BANK_OTP && resultCode == RESULT_OK) {
            showPaymentSuccess(data?.getStringExtra(BillPaymentOTPActivity.EXTRA_TRANS_ID))
        } else if (requestCode == REQUEST_PAYMENT_STATUS) {
            // Any return from the success screen, Back included, reports RESULT_OK and closes this
            // screen.
            setResult(RESULT_OK)
            finish()
        }
    }
}
