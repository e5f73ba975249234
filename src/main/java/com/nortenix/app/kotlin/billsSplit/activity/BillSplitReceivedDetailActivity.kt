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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.BasePaymentActivity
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
import org.parceler.Parcels

/**
 * Screen for a bill split request someone else created. It shows every participant's share and
 * lets the current user pay their own part or refuse it.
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
    internal var isDeleted: Boolean? = false
    private var confirmationInputDialog: Dialog? = null
    internal lateinit var mAdapter: BillSplitReceivedRequestMainAdapter
    private var recyclerView: RecyclerView? = null
    private var billSplit: BillSplit? = null
    private var billSplitResponse: BillSplit? = null
    val billList = ArrayList<BillSplitParticipantDetailVo>()
    private var layout_action: LinearLayout? = null
    private var groupTotalAmount: TextView? = null
    private var myTotalAmount = 0.0
    private var isCameFromPush = false
    internal lateinit var toolbar: DefaultToolbar
    var senderUser: UIUser? = null
    var confirmationResponse: PaymentRequestTransactionResponse? = null
    /**
     * Replaced by the status of the participant flagged isMe once the participant list loads. The
     * refuse flow checks this value.
     */
    private var myPaidStatus = StringLookup.get("24")
    /**
     * Replaced by the isMe participant's paymentRequestId. Payment is made against this id, not
     * against the bill split id.
     */
    private var MePaymentRequestId = StringLookup.get("87")
    private var myPartProfileImage: ImageView? = null
    private var myTotal: TextView? = null
    private var note: TextView? = null
    var totalAmountInitialConfirmation = 0.0
    var serviceChargesInitialConfirmation = 0.0
    var amountInititialConfirmation = 0.0
    private lateinit var feeDialog: Dialog
    var anyChangesMade = false
    private val securityParams = SecurityParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the payment and fraud-check observers once, before any pay action can start.
        setupPayments()
        handleInit()
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            onPayClick()
        }
        findViewById<View>(R.id.btn_refuse).setOnClickListener {
            onRefuseClick()
        }
        // Read after handleInit has started loading. LiveData only delivers results once the
        // activity is started, so the callbacks that branch on this flag always see it set.
        this.isCameFromPush = intent.getBooleanExtra(EXTRA_CAME_FROM_PUSH, false)
    }

    private fun handleInit() {
        setContentView(R.layout.activity_bill_split_details_layout)
        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.bill_split)
        toolbar.setDelegate(this)
        recyclerView = findViewById(R.id.recylerView)
        layout_action = findViewById(R.id.btn_actions)
        groupTotalAmount = findViewById(R.id.groupTotalAmount)
        myPartProfileImage = findViewById(R.id.creatorImage)
        myTotal = findViewById(R.id.creatorShare)
        note = findViewById(R.id.note)
        mAdapter = BillSplitReceivedRequestMainAdapter(billList)
        recyclerView?.adapter = mAdapter
        getBillSplitDetails()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Another screen changed the bill split. Take its returned copy and reload the
        // participants, and mark the change so back returns it to the caller.
        if (requestCode == NPConstants.REQUEST.UPDATE_BILL_SPLIT_REQUEST) {
            if (resultCode == RESULT_OK && null != data) {
                anyChangesMade = true
                billSplitResponse =
                    data.getParcelableExtra(Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT)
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
        // Amounts up to and including 100000 get the lower-fee image; 100001 and above get the
        // other one. This matches the thresholds in the text below.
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

    /**
     * Also called again for a retry from the error dialog and after a refusal, so it must tolerate
     * running more than once.
     */
    private fun getBillSplitDetails() {
        bindProgressButton()
        // Opened from a list, the whole BillSplit arrives as a parcel. Otherwise only
        // EXTRA_KEY_BILL_ID is given. When the parcel is present it must carry a billSplitId, or
        // the !! below throws.
        billSplit = intent.getParcelableExtra<Parcelable>(Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT) as BillSplit?
        val billSplitId: String?
        if (null != billSplit) billSplitId =
            billSplit!!.billSplitId!! else billSplitId = intent.getStringExtra(
            Constants.EXTRA_KEYS.EXTRA_KEY_BILL_ID
        )
        billSplitViewModel.getBillSplitDetails(billSplitId).observe(this, Observer { result ->
            unbindProgressButton()
            if (handleResult(result)) {
                val data = result.data
                if (null != data) {
                    billSplitResponse = data
                    // Captured now because the creator lookup below answers later.
                    val creatorShare: Long = data.creatorShare
                    // creator's profile, name, id and share
                    billSplitViewModel.getUserByNorteNixId(data.creatorNorteNixId)
                        .observe(this, Observer { userResult ->
                            val user = userResult.data
                            if (user != null) {
                                ImageLoader.loadProfileImage(user, findViewById<ImageView>(R.id.creatorImage))
                                findViewById<TextView>(R.id.creatorName).text = user.name
                                findViewById<TextView>(R.id.creatorId).text = user.norteNixIdForDisplay
                                findViewById<TextView>(R.id.creatorShare).text =
                                    StringLookup.get("90") + CommonUtils.formatCurrency(creatorShare.toDouble())
                            }
                        })
                    // Participants load straight away; the creator lookup does not have to finish
                    // first.
                    performFirstApiCall()
                }
            } else if (result.errorCode == API_ERROR_CODES.TWENTYSIX) {
                // This error ends the screen. The error code goes back to the caller, and when
                // opened from a push, MainActivity is opened first.
                val errorCode = StringLookup.get(45)
                val intent = intent
                intent.putExtra(Constants.EXTRA_KEYS.EXTRA_KEY_ERRORCODE, errorCode)
                setResult(RESULT_OK, intent)
                if (isCameFromPush) {
                    gotoActivity(this, MainActivity::class.java, intent.extras)
                    finish()
                } else {
                    finish()
                }

            } else {
                // retry loading the details once the error dialog is confirmed
                DialogUtils.getInstance().showErrorDialog(
                    this,
                    result.message,
                    object : BaseDialog.DialogCloseListener<Any> {
                        override fun onPositiveAction(value: Any?) {
                            getBillSplitDetails()
                        }

                        override fun onNegativeAction(value: Any?) {}
                    }
                )
            }
        })
    }

    /**
     * Rebuilds the participant list from scratch; the clear keeps a reload from stacking a second
     * copy.
     */
    private fun performFirstApiCall() {
        bindProgressButton()
        toolbar.setTitle(R.string.bill_split)
        billList.clear()
        billSplitViewModel.getBillSplitParticipants(billSplitResponse!!.billSplitId.toString())
            .observe(this, Observer { result ->
                unbindProgressButton()
                if (handleResult(result)) {
                    // A participant is added only when its user lookup answers. Rows can therefore
                    // appear in lookup order rather than server order, and none appear for
                    // participants whose lookup never emits.
                    result.data?.forEach { participant ->
                        billSplitViewModel.getUserByNorteNixId(participant.norteNixId)
                            .observe(this, Observer { userResult ->
                                val user = userResult.data
                                // senderUser stays null until the creator's lookup answers.
                                // Paying, the MPIN dialog and refusing all dereference it with !!.
                                if (participant.isCreator) senderUser = user
                                // Only the current user's row sets the amount to pay, the status
                                // and the payment request id.
                                if (participant.isMe) {
                                    myTotalAmount = participant.amount
                                    myPaidStatus = participant.status
                                    MePaymentRequestId = participant.paymentRequestId
                                }
                                billList.add(participant)
                                mAdapter.notifyDataSetChanged()
                            })
                    }
                }
            })
    }

    /**
     * The amount confirmed and charged is the current user's share, not the group total.
     */
    private fun onPayClick() {
        totalAmountInitialConfirmation = myTotalAmount
        // Set before anything is paid, so going back from here on always hands the bill split back
        // as a result.
        anyChangesMade = true
        consumerProfile = BaseRepository.localDataProvider.getUserInfo()

        // A user whose id matches the creator's cannot pay this request.
        if (consumerProfile!!.norteNixId == senderUser!!.norteNixId) {
            DialogUtils.getInstance()
                .showErrorDialog(this, getString(R.string.nortenix_id_not_allowed))
        } else {
            // The bill type picks the gate. This type and unmatched types need P2P limits done.
            // The next type needs an account level above TWO.
            if (StringLookup.get("91") == billSplit!!.billType) {
                if (SharedPreferenceManager.isP2pLimitsDone()) {
                    showConfirmationDialog(senderUser)
                } else {
                    DialogUtils.getInstance().showLimitsUpgradeDialog(
                        this, StringLookup.get("88"), StringLookup.get("89"),
                        StringLookup.get("33")
                    )
                }
            } else if (StringLookup.get("92") == billSplit!!.billType) {
                if (consumerProfile!!.accountStatus > ACCOUNT_LEVEL.TWO) {
                    showConfirmationDialog(senderUser)
                } else {
                    DialogUtils.getInstance().showUpgradeAccountDialog(
                        this, StringLookup.get("93"),
                        StringLookup.get("94")
                    )
                }
            } else {
                if (SharedPreferenceManager.isP2pLimitsDone()) {
                    showConfirmationDialog(senderUser)
                } else {
                    DialogUtils.getInstance().showLimitsUpgradeDialog(
                        this, StringLookup.get("95"), StringLookup.get("96"),
                        StringLookup.get("33")
                    )
                }
            }
        }
    }

    /**
     * The confirmation response is kept, and MPIN entry only follows a confirmed payment.
     */
    fun showConfirmationDialog(user: UIUser?) {
        showPaymentConfirmationDialog(user, totalAmountInitialConfirmation) { response ->
            confirmationResponse = response
            showMPINDialog(user)
        }
    }

    /**
     * sendCallAgainData is non-null only when the fraud check asks for the MPIN again.
     */
    fun showMPINDialog(
        user: UIUser?,
        sendCallAgainData: SendCallAgainData? = null,
        fraudParams: FraudParams? = null
    ) {
        showMpinVerificationDialog(
            sendCallAgainData,
            { mPIN ->
                callMpinAPI(user, mPIN, totalAmountInitialConfirmation, fraudParams)
            },
            {},
            { builder ->
                builder.setAmount(totalAmountInitialConfirmation)
                builder.setIsForContact(true)
                builder.setIsAccountRestriction(false)
                builder.setNortenixId(user!!.norteNixId)
                builder.showImportantNoteWithAmount(false, totalAmountInitialConfirmation)
            }
        )
    }

    /**
     * Charges MePaymentRequestId with the same SecurityParams instance on every attempt.
     */
    fun callMpinAPI(
        selectedContact: UIUser?,
        mPIN: String?,
        transactionAmount: Double,
        fraudParams: FraudParams? = null
    ) {
        bindProgressButton()
        payPaymentRequest(
            MePaymentRequestId,
            selectedContact,
            mPIN,
            transactionAmount,
            securityParams,
            fraudParams
        )
    }

    /**
     * The reason is sent exactly as typed and may be empty. Cancel sends nothing.
     */
    fun onRefuseClick() {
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
            confirmationInputDialog!!.dismiss()
            refuseBillSplitRequest(declineReasonEdittext!!.text.toString())
        }
        confirmationInputDialog!!.show()
    }

    /**
     * Exits from a push either finish with a result after changes, or open MainActivity with the
     * bill split and isDeleted. Other exits always finish with RESULT_OK; isDeleted is added only
     * when nothing changed.
     */
    override fun onBackClick() {
        if (isCameFromPush) {
            if (anyChangesMade) {
                val intent = intent
                intent.putExtra(
                    Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                    Parcels.wrap<BillSplit>(billSplitResponse)
                )
                setResult(RESULT_OK, intent)
                finish()
            } else {
                val intent = intent
                intent.putExtra(
                    Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                    Parcels.wrap<BillSplit>(billSplitResponse)
                )
                intent.putExtra(Constants.EXTRA_KEYS.EXTRA_KEY_IS_DELETED, isDeleted)
                gotoActivity(
                    this,
                    MainActivity::class.java,
                    intent.extras,
                    true
                )
            }
            return
        }
        if (anyChangesMade) {
            val intent = intent
            intent.putExtra(
                Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                Parcels.wrap<BillSplit>(billSplitResponse)
            )
            setResult(RESULT_OK, intent)
        } else {
            val intent = intent
            intent.putExtra(Constants.EXTRA_KEYS.EXTRA_KEY_IS_DELETED, isDeleted)
            intent.putExtra(
                Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                Parcels.wrap<BillSplit>(billSplitResponse)
            )
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * System back takes the same path, so the caller gets the same result either way.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * On success the dialog text depends on whether data came back. Error code TWENTYSIX gets its
     * own dialog. All three share closeListener.
     */
    private fun refuseBillSplitRequest(
        declineReason: String
    ) {
        bindProgressButton()
        billSplitViewModel.refuseBillSplitRequest(
            senderUser!!.norteNixId,
            billSplitResponse!!.billSplitId.toString(), declineReason
        )
            .observe(this@BillSplitReceivedDetailActivity, Observer { result ->
                unbindProgressButton()
                val closeListener = object : BaseDialog.DialogCloseListener<Any> {
                    override fun onPositiveAction(value: Any?) {
                        // Uses the status loaded before refusing. PAID or REFUSED closes the
                        // screen, or goes home from a push; any other status reloads the details.
                        if (myPaidStatus == RequestStatus.PAID || myPaidStatus == RequestStatus.REFUSED) {
                            val intent = intent
                            intent.putExtra(
                                Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                                Parcels.wrap<BillSplit>(billSplitResponse)
                            )
                            setResult(RESULT_OK, intent)
                            if (isCameFromPush) {
                                // Same Intent object as intent above, so the bill split extra is
                                // simply written again.
                                val intent_home = intent
                                intent_home.putExtra(
                                    Constants.EXTRA_KEYS.EXTRA_KEY_BILL_SPLIT,
                                    Parcels.wrap<BillSplit>(billSplitResponse)
                                )
                                intent_home.putExtra(
                                    Constants.EXTRA_KEYS.EXTRA_KEY_IS_DELETED,
                                    isDeleted
                                )
                                gotoActivity(
                                    this@BillSplitReceivedDetailActivity,
                                    MainActivity::class.java,
                                    intent_home.extras,
                                    true
                                )
                            } else finish()
                        } else getBillSplitDetails()
                    }

                    override fun onNegativeAction(value: Any?) {}
                }
                if (handleResult(result)) {
                    if (result.data != null) {
                        DialogUtils.getInstance().showSuccessDialog(
                            this,
                            StringLookup.get("97"),
                            StringLookup.get("66"),
                            StringLookup.get("33"),
                            closeListener
                        )
                    } else {
                        DialogUtils.getInstance().showSuccessDialog(
                            this,
                            StringLookup.get("98"),
                            StringLookup.get("66"),
                            StringLookup.get("33"),
                            closeListener
                        )
                    }
                } else if (result.errorCode == API_ERROR_CODES.TWENTYSIX) {
                    DialogUtils.getInstance()
                        .showSuccessDialog(
                            this,
                            StringLookup.get("99"),
                            StringLookup.get("100"),
                            StringLookup.get("33"),
                            closeListener
                        )
                }
            })
    }

    companion object {
        /**
         * Boolean extra; true means the screen was opened from a push notification, which changes
         * how it exits.
         */
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"
    }
}
