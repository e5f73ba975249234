/*
 * Shows a bill split the current user received and lets them pay or refuse their share. The
 * details are loaded by id through BillSplitViewModel and kept in billSplitResponse, then drawn
 * into billList for the adapter. The creator's profile is fetched on its own and kept as
 * senderUser. Paying is a wallet confirmation for the user's share, followed by a transfer sent
 * with the MPIN, both to the split's sender and tied to the user's payment request id. Refusing
 * sends a decline with a typed reason. Most exits hand the split back under EXTRA_KEY_BILL_SPLIT,
 * and some open Home instead when the screen came from a push.
 */
package com.nortenix.app.kotlin.billsSplit.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.common.model.Result
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.model.BillSplitStatusModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.nortenix.app.payment.repository.wallet.WalletToWalletTransferRequest
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitReceivedRequestMainAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import lookup.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements BackClickDelegate so the toolbar's back button and the system back both go through
 * onBackClick.
 */
class BillSplitReceivedDetailActivity : BasePaymentActivity(),
    DefaultToolbar.BackClickDelegate {

    val billSplitViewModel: BillSplitViewModel by viewModel()
    internal var consumerProfile: ConsumerProfileInfoResponse? = null
    private var declineReasonEdittext: EditText? = null
    private var titleView: TextView? = null
    private var bodyMessage: TextView? = null
    private var cancelButton: Button? = null
    private var confirmButton: Button? = null
    /**
     * Sent back with the split on exits, under EXTRA_KEY_IS_DELETED.
     */
    internal var isDeleted: Boolean? = false
    private var confirmationInputDialog: Dialog? = null
    internal lateinit var mAdapter: BillSplitReceivedRequestMainAdapter
    private var recyclerView: RecyclerView? = null
    /**
     * The split as the caller passed it. It is filled from the server copy only when no parcel
     * came with the intent.
     */
    private var billSplit: BillSplit? = null
    /**
     * The latest server copy of the split. Every later step reads the sender, participants and id
     * from here. An updated split returned by onActivityResult replaces it.
     */
    private var billSplitResponse: BillSplit? = null
    /**
     * The list handed to the adapter. performFirstApiCall clears and refills it, then notifies the
     * adapter.
     */
    val billList = ArrayList<BillSplitParticipantDetailVo>()
    private var layout_action: LinearLayout? = null
    private var groupTotalAmount: TextView? = null
    /**
     * The current user's share, copied from their participant row. It stays at its last value when
     * no row matches the user.
     */
    private var myTotalAmount = 0.0
    private var isCameFromPush = false
    internal lateinit var toolbar: DefaultToolbar
    var senderUser: UIUser? = null
    var confirmationResponse: PaymentRequestTransactionResponse? = null
    /**
     * Starts from a lookup value and is replaced by the status on the current user's row. Action
     * buttons and the refusal dialog's close step both read it.
     */
    private var myPaidStatus = StringLookup.get("24")
    /**
     * Starts from a lookup value and is replaced by the current user's row's payment request id.
     * Confirmation, transfer and decline all send it.
     */
    private var MePaymentRequestId = StringLookup.get("87")
    private var myPartProfileImage: ImageView? = null
    private var myTotal: TextView? = null
    private var note: TextView? = null
    /**
     * Set from myTotalAmount when Pay is pressed. The confirmation, the MPIN dialog's amount and
     * the transfer all use this copy.
     */
    var totalAmountInitialConfirmation = 0.0
    var serviceChargesInitialConfirmation = 0.0
    var amountInititialConfirmation = 0.0
    private lateinit var feeDialog: Dialog
    /**
     * Decides whether back returns the split as a changed result. Paying, a confirmation, a
     * transfer or an update from onActivityResult sets it.
     */
    var anyChangesMade = false
    /**
     * One SecurityParams for the activity, passed in every transfer request.
     */
    private val securityParams = SecurityParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPayments()
        handleInit()
        findViewById<View>(R.id.btn_confirm).setOnClickListener(BillSplitReceivedDetailActivityLambda3(this))
        findViewById<View>(R.id.btn_refuse).setOnClickListener(BillSplitReceivedDetailActivityLambda5(this))
        // Read after the details request has started, but still before any observed result.
        // LiveData only delivers to the activity once it has started, so the flag is set in time
        // for the error and exit paths.
        this.isCameFromPush = intent.getBooleanExtra(EXTRA_CAME_FROM_PUSH, false)
    }

    private fun handleInit() {
        // setContentView must come first, because every findViewById below and in later methods
        // depends on this layout.
        setContentView(R.layout.activity_bill_split_details_layout)
        toolbar = DefaultToolbar(this)
        toolbar.setTitle(getString(R.string.bill_split))
        toolbar.backClickDelegate = this
        recyclerView = findViewById(R.id.recylerView)
        layout_action = findViewById(R.id.btn_actions)
        groupTotalAmount = findViewById(R.id.groupTotalAmount)
        myPartProfileImage = findViewById(R.id.creatorImage)
        myTotal = findViewById(R.id.creatorShare)
        note = findViewById(R.id.note)
        // The adapter is built before the first load so that performFirstApiCall can notify it.
        mAdapter = BillSplitReceivedRequestMainAdapter(billList, false)
        recyclerView?.adapter = mAdapter
        getBillSplitDetails()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the update screen's request code is handled; a result for any other request code is
        // ignored.
        if (requestCode == UPDATE_BILL_SPLIT_REQUEST) {
            if (resultCode == RESULT_OK && null != data) {
                // Marks the screen as changed, so back returns the split from the update screen
                // and not the one it was opened with.
                anyChangesMade = true
                billSplitResponse =
                    data.getParcelableExtra(EXTRA_KEY_BILL_SPLIT)
                performFirstApiCall()
            }
        }

    }

    private fun showFeeDialog() {
        feeDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        feeDialog.setContentView(R.layout.layout_gift_fees_info)
        feeDialog.setCancelable(false)
        val amount = billSplit!!.amount
        val iv_fee = feeDialog.findViewById<ImageView>(R.id.iv_fee)
        val giftFeesTitleTV = feeDialog.findViewById<TextView>(R.id.gift_fees_title)
        // The boundary is inclusive: an amount of exactly 100000 shows the lower fee image, and
        // 100001 shows the higher one.
        if (amount <= 100000) {
            iv_fee.setImageResource(R.drawable.ic_fee_10)
        } else {
            iv_fee.setImageResource(R.drawable.ic_fee_25)
        }
        val infoTV = feeDialog.findViewById<TextView>(R.id.gift_fees_info)
        val okBtn: Button = feeDialog.findViewById(R.id.feeDialog_okBtn)
        val definition =
            "<html> For each bill paid online, you and the <br/> customer pay your respective fees.  <br/> <br/> 1% + Sales Tax for payment amounts up to PKR 100,000 <br/> <br/> 2.5% + Sales Tax for payment amounts above <br/> PKR 100,000 <br/> </html>"
        infoTV.text = Html.fromHtml(definition, Html.FROM_HTML_MODE_COMPACT)
        giftFeesTitleTV.setText(R.string.information)
        okBtn.setOnClickListener(View.OnClickListener { feeDialog.dismiss() })
        feeDialog.window!!.setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT)
        feeDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        feeDialog.show()
    }

    private fun getBillSplitDetails() {
        showProgressDialog()
        // Opened from a list, a push or the chat, the BillSplit arrives as a parcel (its id at
        // least); the details are always read again from the server.
        billSplit = intent.getParcelableExtra<Parcelable>(EXTRA_KEY_BILL_SPLIT) as BillSplit?
        val billSplitId: String = billSplit?.id ?: intent.getStringExtra(EXTRA_KEY_BILL_ID).orEmpty()
        // The observer is bound to this activity's lifecycle. A retry from the error dialog calls
        // this method again and starts a new request.
        billSplitViewModel.getBillSplitDetails(billSplitId).observe(this, BillSplitReceivedDetailActivityLambda2(this))
    }

    /** The split's details: its creator, share, participants; a split that is gone ends the screen. */
    fun onBillSplitDetails(result: Result<BillSplit?>) {
        hideProgressDialog()
        if (result.success) {
            val data = result.data
            if (null != data) {
                billSplitResponse = data
                // A parcel from the intent is kept as is; only a launch carrying just an id adopts
                // the loaded split here.
                if (billSplit == null) billSplit = data
                // The creator's share is the participant row whose consumer is the sender.
                val creatorShare: Long = data.participants.find { it.consumer == data.senderId }?.amount ?: 0L
                // creator's profile, name, id and share
                ChatHelper.getUserByEntityId(ChatHelper.attachDomain(data.senderId))
                    .observe(this, BillSplitReceivedDetailActivityLambda7(this, creatorShare))
                // Draws the participant rows while the creator's profile is still loading.
                performFirstApiCall()
            }
        } else if (result.errorCode == ERROR_CODE_TWENTYSIX) {
            // This error ends the screen. The error code goes back to the caller, and when
            // opened from a push, Home is opened first.
            val errorCode = StringLookup.get(45)
            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus the error code.
            val intent = intent
            intent.putExtra(EXTRA_KEY_ERRORCODE, errorCode)
            setResult(RESULT_OK, intent)
            // A screen opened from a push has no caller waiting for the result, so Home is started
            // with the same extras before finishing.
            if (isCameFromPush) {
                startActivity(Intent(this, HomeActivity::class.java).putExtras(intent))
                finish()
            } else {
                finish()
            }

        } else {
            // retry loading the details once the error dialog is confirmed
            showErrorDialog(
                message = result.errorMessage,
                dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                    override fun onPositiveAction(value: Any?) {
                        getBillSplitDetails()
                    }

                    override fun onNegativeAction(value: Any?) {}
                }
            )
        }
    }

    /** The split's creator, with their share. */
    fun onCreatorLoaded(userResult: Result<UIUser>, creatorShare: Long) {
        // With no user data, nothing is shown and senderUser stays null. The confirmation and MPIN
        // dialog then go out without a receiver name.
        val user = userResult.data ?: return
        senderUser = user
        ImageLoader.loadProfileImage(user, findViewById<ImageView>(R.id.creatorImage))
        findViewById<TextView>(R.id.creatorName).text = user.name
        findViewById<TextView>(R.id.creatorId).text = user.norteNixIdForDisplay
        // This fills the view that handleInit also holds as myTotal.
        findViewById<TextView>(R.id.creatorShare).text =
            StringLookup.get("90") + CommonUtils.formatCurrency(creatorShare.toDouble())
    }

    private fun performFirstApiCall() {
        toolbar.setTitle(getString(R.string.bill_split))
        // Clearing first means a reload or an update replaces the rows instead of appending
        // duplicates.
        billList.clear()
        val data = billSplitResponse ?: return
        val me = ChatHelper.getCurrentUserJidLocalPart()
        groupTotalAmount?.text = CommonUtils.formatCurrency(data.amount.toDouble())
        note?.text = data.description
        // The participants come with the split; the creator's row is the sender's, and only the
        // current user's row sets the amount to pay, the status and the payment request id.
        data.participants.forEach { participant ->
            if (participant.consumer == me) {
                // Only the current user's row sets these. A null status or request id on that row
                // keeps the value held before.
                myTotalAmount = participant.amount.toDouble()
                myPaidStatus = participant.status ?: myPaidStatus
                MePaymentRequestId = participant.paymentRequestId ?: MePaymentRequestId
            }
            billList.add(participant)
        }
        // Example: a status of "DUE" on an undeleted split shows the Pay and Refuse buttons.
        // "PAID", "DECLINED" or a deleted split hides them.
        mAdapter.notifyDataSetChanged()
        // Only a share still due can be paid or refused.
        layout_action?.visibility = if (myPaidStatus == RequestStatus.DUE && !data.isDeleted) View.VISIBLE else View.GONE
    }

    fun onPayClick() {
        totalAmountInitialConfirmation = myTotalAmount
        anyChangesMade = true

        // The split's creator cannot pay their own split. They get an error dialog, and no
        // confirmation is requested.
        if (ChatHelper.getCurrentUserJidLocalPart() == billSplitResponse?.senderId) {
            showErrorDialog(message = getString(R.string.nortenix_id_not_allowed))
        } else {
            showConfirmationDialog(senderUser)
        }
    }

    fun showConfirmationDialog(user: UIUser?) {
        // Only starts the request. The answer arrives on the wallet view model's confirmation
        // result that setupPayments observes, and onConfirmationResult handles it.
        walletViewModel.walletToWalletConfirmation(
            WalletToWalletConfirmationRequest(
                paymentRequestId = MePaymentRequestId,
                destinationId = billSplitResponse?.senderId,
                transactionAmount = totalAmountInitialConfirmation,
                receiverName = user?.name,
                subAction = "walletToWalletConfirmation"
            )
        )
    }

    fun showMPINDialog(
        user: UIUser?,
        sendCallAgainData: SendCallAgainData? = null,
        fraudParams: FraudParams? = null
    ) {
        // sendCallAgainData is passed through when the confirmation asks for the MPIN again. A
        // fresh request passes null.
        MPINVerificationDialog.build(
            this, getString(R.string.title_mpin_bill_payment_authorize),
            sendCallAgainData,
            onNext = { mPIN ->
                callMpinAPI(user, mPIN, totalAmountInitialConfirmation, fraudParams)
            },
            onCancel = {},
            block = {
                reasonTitle = "Sending"
                amount = "Rs. " + CommonUtils.formatCurrency(totalAmountInitialConfirmation)
                targetImageUrl = user?.imageUrl
                targetName = user?.name
                targetSubTitle = user?.norteNixIdForDisplay
            }).show()
    }

    fun callMpinAPI(
        selectedContact: UIUser?,
        mPIN: String?,
        transactionAmount: Double,
        fraudParams: FraudParams? = null
    ) {
        // destinationId is the split's sender, so the money goes to the creator. paymentRequestId
        // ties the payment to the current user's row.
        walletViewModel.walletToWalletTransfer(
            WalletToWalletTransferRequest(
                securityParams = securityParams,
                transactionAmount = transactionAmount,
                isFriend = true,
                messageText = "",
                consumerName = ChatHelper.getCurrentUser()?.name,
                paymentRequestId = MePaymentRequestId,
                receiverName = selectedContact?.name,
                destinationId = billSplitResponse?.senderId,
                fraudParams = fraudParams
            ),
            mPIN.orEmpty()
        )
    }

    fun onRefuseClick() {
        // A new dialog and new view references are built on every tap, replacing the previous
        // ones.
        confirmationInputDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        confirmationInputDialog!!.setContentView(R.layout.dialog_decline_reason)
        titleView = confirmationInputDialog!!.findViewById(R.id.title)
        bodyMessage = confirmationInputDialog!!.findViewById(R.id.message)
        declineReasonEdittext = confirmationInputDialog!!.findViewById(R.id.et_decline_reason)
        cancelButton = confirmationInputDialog!!.findViewById(R.id.btn_cancel)
        confirmButton = confirmationInputDialog!!.findViewById(R.id.btn_ok)
        cancelButton!!.setOnClickListener {
            confirmationInputDialog!!.dismiss()
        }
        confirmButton!!.setOnClickListener {
            // The dialog closes before the request is sent. The reason goes out as typed,
            // including when it is empty.
            confirmationInputDialog!!.dismiss()
            refuseBillSplitRequest(declineReasonEdittext!!.text.toString())
        }
        confirmationInputDialog!!.show()
    }

    /**
     * Exits from a push either finish with a result after changes, or open Home with the
     * bill split and isDeleted. Other exits always finish with RESULT_OK; isDeleted is added only
     * when nothing changed.
     */
    override fun onBackClick() {
        if (isCameFromPush) {
            if (anyChangesMade) {
                // The launching intent is reused for both the result and the extras for Home.
                val intent = intent
                intent.putExtra(
                    EXTRA_KEY_BILL_SPLIT,
                    billSplitResponse
                )
                setResult(RESULT_OK, intent)
                finish()
            } else {
                val intent = intent
                intent.putExtra(
                    EXTRA_KEY_BILL_SPLIT,
                    billSplitResponse
                )
                intent.putExtra(EXTRA_KEY_IS_DELETED, isDeleted)
                startActivity(Intent(this, HomeActivity::class.java).putExtras(intent))
                finish()
            }
            // Returns so that the non-push exit below, with its own finish, does not also run.
            return
        }
        if (anyChangesMade) {
            val intent = intent
            intent.putExtra(
                EXTRA_KEY_BILL_SPLIT,
                billSplitResponse
            )
            setResult(RESULT_OK, intent)
        } else {
            val intent = intent
            // Unlike the changed case, this result also carries isDeleted.
            intent.putExtra(EXTRA_KEY_IS_DELETED, isDeleted)
            intent.putExtra(
                EXTRA_KEY_BILL_SPLIT,
                billSplitResponse
            )
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // Routes the system back through the same exit rules as the toolbar.
        onBackClick()
    }

    private fun refuseBillSplitRequest(
        declineReason: String
    ) {
        showProgressDialog()
        billSplitViewModel.callBillSplitStatusApi(
            BillSplitStatusModel(
                billSplitId = billSplitResponse!!.id, paymentRequestId = MePaymentRequestId,
                subAction = "declineBillSplit", declineReason = declineReason
            )
        )
            .observe(this@BillSplitReceivedDetailActivity, BillSplitReceivedDetailActivityLambda8(this))
    }

    /**
     * The refusal's answer. On success the dialog text depends on whether data came back. Error
     * code TWENTYSIX gets its own dialog. All three share closeListener.
     */
    fun onRefuseResult(result: Result<*>) {
        hideProgressDialog()
        val closeListener = object : BaseDialog.DialogCloseListener<Any> {
            override fun onPositiveAction(value: Any?) {
                // After a successful refusal the status is already REFUSED, so confirming the
                // dialog closes the screen. After error 26 the status is left unchanged, so a
                // share still due loads the details again.
                if (myPaidStatus == RequestStatus.PAID || myPaidStatus == RequestStatus.REFUSED) {
                    val intent = intent
                    intent.putExtra(
                        EXTRA_KEY_BILL_SPLIT,
                        billSplitResponse
                    )
                    setResult(RESULT_OK, intent)
                    if (isCameFromPush) {
                        // This is the same intent object as above. It gains isDeleted before Home
                        // is started with its extras.
                        val intent_home = intent
                        intent_home.putExtra(
                            EXTRA_KEY_BILL_SPLIT,
                            billSplitResponse
                        )
                        intent_home.putExtra(
                            EXTRA_KEY_IS_DELETED,
                            isDeleted
                        )
                        startActivity(Intent(this@BillSplitReceivedDetailActivity, HomeActivity::class.java).putExtras(intent_home))
                        finish()
                    } else finish()
                } else getBillSplitDetails()
            }

            override fun onNegativeAction(value: Any?) {}
        }
        if (result.success) {
            // Set before the dialog appears, so the close listener sees the refusal.
            myPaidStatus = RequestStatus.REFUSED
            if (result.data != null) {
                showSuccessDialog(StringLookup.get("97"), StringLookup.get("66"), closeListener)
            } else {
                showSuccessDialog(StringLookup.get("98"), StringLookup.get("66"), closeListener)
            }
        } else if (result.errorCode == ERROR_CODE_TWENTYSIX) {
            showSuccessDialog(StringLookup.get("99"), StringLookup.get("100"), closeListener)
        } else {
            showErrorDialog(message = result.errorMessage)
        }
    }

    companion object {
        /**
         * Read with a default of false, so a launch without this extra is treated as not coming
         * from a push.
         */
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"

        /** The key every caller puts the BillSplit under, and the one results carry it back in. */
        const val EXTRA_KEY_BILL_SPLIT = "vo"
        const val EXTRA_KEY_BILL_ID = "BILL_SPLIT_ID"
        const val EXTRA_KEY_IS_DELETED = "is_deleted"
        const val EXTRA_KEY_ERRORCODE = "error_code"
        /**
         * Matched in onActivityResult, and nothing else is handled there.
         */
        const val UPDATE_BILL_SPLIT_REQUEST = 5300
        /** The server's code for a bill split that no longer exists. */
        const val ERROR_CODE_TWENTYSIX = 26
    }

    /** A share's status as the server writes it. */
    object RequestStatus {
        const val DUE = "DUE"
        const val PAID = "PAID"
        /**
         * The constant named REFUSED holds the server's "DECLINED" text; comparisons are exact
         * string matches.
         */
        const val REFUSED = "DECLINED"
    }
}
