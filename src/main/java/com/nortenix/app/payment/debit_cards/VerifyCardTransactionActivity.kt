/*
 * Shows one card payment challenge and lets the user approve or decline it. onCreate puts the
 * intent's CardTransactionData into cardTransactionData, which the listener, observer and lambda
 * classes read back through this activity. A pending challenge is first checked against server
 * time; a VCAS approval passes through the MPIN dialog to approveVCASTransaction, other answers
 * call the view model directly. A successful answer is saved with saveNotificationStatusToDB
 * before the screen exits through openPreviousScreen.
 */
package com.nortenix.app.payment.debit_cards

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.databinding.ActivityVerifyPaymentRequestBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.notification.extension.getTransactionStatus
import com.nortenix.app.payment.debit_cards.model.TransactionStatus
import com.nortenix.app.payment.debit_cards.model.VerifyCardTransactionStatus
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debitcard.visa_transaction_verification.model.CardTransactionData
import com.nortenix.debitcard.visa_transaction_verification.viewmodel.VerifyCardTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class VerifyCardTransactionActivity : BasePaymentActivity() {

    /**
     * Every server call runs through its runAsync, and the returned LiveData is observed with this
     * activity as lifecycle owner.
     */
    val verifyCardTransactionViewModel by viewModel<VerifyCardTransactionViewModel>()

    /**
     * Read from the intent in onCreate; openPreviousScreen uses it to decide whether to start
     * HomeActivity.
     */
    @JvmField
    var isCameFromPush = false

    /**
     * Null when the intent had no challenge; the click listeners and the expiry check then return
     * without doing anything.
     */
    @JvmField
    var cardTransactionData: CardTransactionData? = null

    internal lateinit var binding: ActivityVerifyPaymentRequestBinding

    /**
     * Shows the challenge the push (or the notifications list) carried in "data"; without one
     * the screen only says so and closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyPaymentRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isCameFromPush = intent.getBooleanExtra("extra_came_from_push", false)
        val data = intent.getParcelableExtra<CardTransactionData>("data")
        cardTransactionData = data
        if (data == null) {
            showErrorDialog(message = getString(R.string.something_went_wrong_please_try_again),
                dialogCloseListener = OnCreateDialogListener(this))
            return
        }
        binding.txtMerchantName.text = data.merchantName
        binding.txtAmountPKR.text = "${data.currency} ${data.transactionAmount}"
        binding.txtDate.text = data.date
        binding.txtTime.text = data.time
        // Wired only when a challenge exists: listener 1 approves, 2 declines, 3 only leaves.
        binding.btnApprove.setOnClickListener(VerifyCardTransactionClickListener1(this))
        binding.btnDecline.setOnClickListener(VerifyCardTransactionClickListener2(this))
        binding.btnOK.setOnClickListener(VerifyCardTransactionClickListener3(this))
        // The status stored for this transaction id picks between the action buttons and the
        // read-only OK view.
        checkTransactionStatus(getTransactionStatus(data.transactionId))
    }

    override fun onBackPressed() {
        openPreviousScreen()
    }

    /**
     * A pending challenge is checked against the server's clock first; an answered or expired one
     * only shows its status and the OK button.
     */
    fun checkTransactionStatus(transactionStatus: TransactionStatus) {
        // The enum constant's name is shown as is, e.g. PENDING.
        binding.txtTrxStatus.text = transactionStatus.name
        if (transactionStatus == TransactionStatus.PENDING) {
            binding.lytActionBtns.visibility = View.VISIBLE
            binding.btnOK.visibility = View.GONE
            // Stays up until VerifyCardTransactionObserver1 receives the server time and hides it.
            showProgressDialog()
            verifyCardTransactionViewModel.runAsync(function = verifyCardTransactionViewModel.getEpochTimeFromServer())
                .observe(this, VerifyCardTransactionObserver1(this))
        } else {
            binding.lytActionBtns.visibility = View.GONE
            binding.btnApprove.visibility = View.GONE
            binding.btnDecline.visibility = View.GONE
            binding.btnOK.visibility = View.VISIBLE
        }
    }

    /** A VCAS approval is authorised with the MPIN. */
    fun showMPINDialog(sendCallAgainData: SendCallAgainData) {
        // Opened with an empty SendCallAgainData on first approve, and with the server's data when
        // an approval must be resent; onNext passes the entered MPIN on to approveVCASTransaction.
        MPINVerificationDialog.build(
            context = this,
            title = getString(R.string.enter_mpin_to_authorize),
            sendCallAgainData = sendCallAgainData,
            onNext = { ShowMPINDialogLambda(this).invoke(it) },
            onCancel = { ShowMPINDialogEmptyLambda.invoke() },
            block = { ShowMPINDialogDismissLambda.invoke(this) }
        ).show()
    }

    /**
     * Exit used when the server time cannot be fetched; closing the dialog leaves via
     * openPreviousScreen.
     */
    fun openPreviousScreenAfterError() {
        showErrorDialog(message = getString(R.string.something_went_wrong_please_try_again),
            dialogCloseListener = OpenPreviousScreenDialogListener(this))
    }

    /** Back to home when opened from a push, else back to where the user came from. */
    fun openPreviousScreen() {
        if (isCameFromPush) {
            // CLEAR_TOP brings back a HomeActivity already in the task and finishes the activities
            // above it.
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }

    fun showToastAndExit(toastMessage: String) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
        openPreviousScreen()
    }

    /** Remembers the answer, so the notification opens on its status next time. */
    fun saveNotificationStatusToDB(
        cardTransactionData: CardTransactionData?, transactionStatus: TransactionStatus?
    ) {
        // Saves id, status, type and the current time; with a null cardTransactionData the id and
        // type are stored as null.
        NorteNixStorageManager.shared().saveOnlineTransactionStatus(
            VerifyCardTransactionStatus(cardTransactionData?.transactionId, transactionStatus, cardTransactionData?.type, Date())
        )
    }

    companion object {
        @JvmStatic
        fun approveVCASTransaction(activity: VerifyCardTransactionActivity, mpin: String) {
            val viewModel = activity.verifyCardTransactionViewModel
            activity.showProgressDialog()
            viewModel.runAsync(
                function = viewModel.launchVisaCardTransactionVCASApproved(activity.cardTransactionData?.transactionId.orEmpty(), mpin)
            ).observe(activity, VerifyCardTransactionObserver5(activity))
        }
    }
}
