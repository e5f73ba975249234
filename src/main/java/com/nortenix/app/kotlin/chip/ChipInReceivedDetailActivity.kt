/*
 * Shows one chip-in that another user started and lets the user contribute to it or decline it.
 * onCreate sets up the toolbar and lists, then handleInit renders whatever detail the intent
 * carried and asks ChipInViewModel for fresh detail, which comes back through an observer on
 * chipInDetail. Contributing first runs a wallet status check, then opens
 * ChipInEnterAmountActivity for a result, and a successful result repeats the detail request. Many
 * fields are internal, and several helpers receive the activity itself: the imported extensions
 * loadDataApiCall and setupDecline, and the observer and listener classes built with this.
 */
package com.nortenix.app.kotlin.chip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.extensions.loadDataApiCall
import com.nortenix.app.kotlin.chip.extensions.setupDecline
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.reObserve
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chip.adapter.ChipSentDetailAdapterInvited
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.app.kotlin.common.dialog.DialogChipInvitee
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.enums.ChipInContributionType
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInReceivedDetailActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, View.OnClickListener {

    companion object {
        /**
         * Keys read by handleInit. A missing EXTRA_CAME_FROM_PUSH counts as false, and its value
         * decides where back leads in onBackPressed.
         */
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"
        val EXTRA_CHIP_IN_ID = "extra_chip_in_id"
        /**
         * Going by handleInit, this key carries a full ChipInDetailResponse, while
         * EXTRA_CHIP_IN_DETAIL_REPONSE carries a ChipInListingResponse from the list.
         */
        val EXTRA_CHIP_IN_REPONSE = "extra_chip_in_response"
        val EXTRA_CHIP_IN_DETAIL_REPONSE = "extra_chip_in_detail_response"
    }

    /** Shows a chip-in's detail once it is known; a missing one leaves the screen as it is. */
    internal fun renderViews(chipInDetailResponse: ChipInDetailResponse?) {
        // Returning here leaves the stored detail and loadViews untouched, so a null argument
        // clears nothing already shown.
        chipInDetailResponse ?: return
        this.chipInDetailResponse = chipInDetailResponse
        loadDataApiCall(chipInDetailResponse)
        // From now on, onBackPressed reports RESULT_OK rather than RESULT_CANCELED to the caller.
        loadViews = true
    }

    /**
     * The detail handed in (from the list, a notification or chat) is shown at once, and the
     * chip-in is then read again from the server for its current state.
     */
    private fun handleInit() {
        isCameFromPush = intent.getBooleanExtra(EXTRA_CAME_FROM_PUSH, false)
        chipInDetailResponse = intent.getParcelableExtra(EXTRA_CHIP_IN_REPONSE)
        chipReceivedItemListingModel = intent.getParcelableExtra(EXTRA_CHIP_IN_DETAIL_REPONSE)
        // A passed detail takes priority, and the listing model is converted only when no detail
        // came. With neither, nothing is rendered until the server answers.
        if (chipInDetailResponse == null) {
            chipReceivedItemListingModel?.let { chipInDetailResponse = ChipInDetailResponse.convertListResponse(it) }
        }
        // An explicit id extra wins over the id inside the handed-in detail. If both are missing,
        // chipInId stays null and still goes into the request model.
        chipInId = intent.getStringExtra(EXTRA_CHIP_IN_ID) ?: chipInDetailResponse?.chipInId
        renderViews(chipInDetailResponse)
        // With this activity as lifecycle owner, LiveData delivers replies only while the screen
        // is at least started, and it drops the observer when the screen is destroyed.
        chipInViewModel.chipInDetail.observe(this, ChipInReceivedDetailActivityObserver(this))
        setupDecline()
        // This model is kept and reused: the decline dialog sends a copy of it, and
        // onActivityResult repeats the detail request with it.
        chipInDetailModel = ChipInDetailModel(chipInId)
        chipInViewModel.getChipInDetail(chipInDetailModel)
    }

    /** The chip-in's creator as a chat user, from the local store or the server. */
    fun populateCreator(entityID: String?): UIUser? =
        UIUser.convert(ChatHelper.getUserByEntityIdSynchronous(entityID).data)

    private var chipInDetailResponse: ChipInDetailResponse? = null
    /**
     * Nothing in this class assigns it. It is passed to the amount screen as EXTRA_USER, so it is
     * null there unless set from outside.
     */
    var creatorUser: UIUser? = null
    internal var chipInId: String? = null
    private var isCameFromPush = false
    internal var isExpired = false
    private var loadViews = false

    /** Asks before declining; a confirmed decline goes to the server. */
    private fun declineChipDialog() {
        ConfirmationDialog(this)
            .setTitle(getString(R.string.chip_in_decline_title))
            .setMessage(getString(R.string.chip_in_decline_message))
            .show(object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    // copy changes isInitiated only on the new object, so the stored model used
                    // for later detail requests keeps its values.
                    chipInViewModel.declineChipIn(chipInDetailModel.copy(isInitiated = false))
                }

                override fun onNegativeAction(value: Any?) {}
            })
    }

    private var currentUser: UIUser? = null
    /**
     * Created in initViews, which onCreate runs before handleInit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mInviteesAdapter: ChipSentDetailAdapterInvited
    var dialogInvited: DialogChipInvitee? = null

    /**
     * Starts as a default model and is replaced in handleInit by one carrying chipInId.
     */
    private var chipInDetailModel = ChipInDetailModel()
    /**
     * Resolved lazily through Koin on first access and kept by the ViewModel store across
     * configuration changes.
     */
    internal val chipInViewModel: ChipInViewModel by viewModel()

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chip_in_received_detail)
        val toolbar = DefaultToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.setTitle(getString(R.string.chip_in_title))
        currentUser = ChatHelper.getCurrentUser()
        // initViews must come first so the adapters and click listeners exist before handleInit
        // renders any detail.
        initViews()
        handleInit()
    }

    /** The invitee and contributor lists and the screen's buttons. */
    fun initViews() {
        // Built with canInvite set to false and a profile click handler that does nothing. The
        // adapter gets chipInParticipants, the same list the all-invitees dialog uses.
        mInviteesAdapter = ChipSentDetailAdapterInvited(
            this, chipInParticipants,
            onInviteClickListener = ChipInReceivedDetailActivityThirdItemClickListener(this),
            onUserProfileClickListener = object : OnItemClickListener<UIUser> {
                override fun onItemClick(item: UIUser) {}
            },
            canInvite = false
        )
        // Invitees scroll horizontally in one row, while contributors below use a vertical list.
        findViewById<RecyclerView>(R.id.rvChipInInvitees).apply {
            layoutManager = LinearLayoutManager(this@ChipInReceivedDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mInviteesAdapter
        }
        findViewById<RecyclerView>(R.id.rvChipInContributors).apply {
            layoutManager = LinearLayoutManager(this@ChipInReceivedDetailActivity)
            adapter = chipReceivedContributorAdapter2
        }
        findViewById<View>(R.id.chipDeclineBtn).setOnClickListener(this)
        findViewById<View>(R.id.chipReceivedAmountBtn).setOnClickListener(this)
        findViewById<View>(R.id.viewAllInvitees).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.chipDeclineBtn -> declineChipDialog()
            // Contributing needs an active wallet; the wallet found goes on to the amount screen.
            R.id.chipReceivedAmountBtn -> callPaymentStatusApi(onAccountActive = OnClickWalletLambda(this))
            R.id.viewAllInvitees -> {
                // A new dialog is built on each tap from the same participants list and listener
                // class, and it is kept in dialogInvited.
                dialogInvited = DialogChipInvitee(this)
                    .setChipInviteeRecyclerView(
                        getString(R.string.chip_in_invitees), chipInParticipants,
                        ChipInReceivedDetailActivityThirdItemClickListener(this), false
                    )
                dialogInvited?.show(null)
            }
        }
    }

    /** From a notification there is no list behind this screen, so home is opened. */
    override fun onBackPressed() {
        if (isCameFromPush) {
            // A new HomeActivity is started and this screen is finished, so no result is set on
            // this path.
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            // Example: if no detail was ever rendered, loadViews is false and the caller gets
            // RESULT_CANCELED.
            setResult(if (loadViews) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    var title: String? = null

    internal lateinit var contributionType: ChipInContributionType
    var confirmationResponse: PaymentRequestTransactionResponse? = null
    internal var selectedPaymentSource: PaymentSourceSealed? = null
    internal var chipReceivedContributorsList = arrayListOf<ChipInDetailResponse.Contributors>()
    var chipInParticipants = arrayListOf<ChipInDetailResponse.Participant>()
    internal var chipReceivedContributorAdapter2 = GroupAdapter<ViewHolder>()
    private val CHIP_ENTER_AMOUNT = 1
    private var chipReceivedItemListingModel: ChipInListingResponse? = null

    /** A contribution made on the amount screen is read back from the server. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled amount screen, leaves the shown detail as it is.
        if (requestCode == CHIP_ENTER_AMOUNT && resultCode == Activity.RESULT_OK) {
            chipInViewModel.getChipInDetail(chipInDetailModel)
        }
    }

    /** Opens the amount screen with this chip-in's limits, for the wallet found active. */
    internal fun startContribution(wallet: Wallet) {
        // The three amounts are 0.0 unless set from outside this class before the tap, and
        // chipInId may be null if handleInit found none.
        startActivityForResult(
            Intent(this, ChipInEnterAmountActivity::class.java)
                .putExtra(ChipInEnterAmountActivity.EXTRA_WALLET, wallet)
                .putExtra(ChipInEnterAmountActivity.EXTRA_CHIPIN_ID, chipInId)
                .putExtra(ChipInEnterAmountActivity.EXTRA_CHIPIN_AMOUNT, chipEnterAmount)
                .putExtra(ChipInEnterAmountActivity.EXTRA_CHIPIN_MIN_AMOUNT, chipContributionMinAmount)
                .putExtra(ChipInEnterAmountActivity.EXTRA_CHIPIN_MAX_AMOUNT, chipContributionMaxAmount)
                .putExtra(ChipInEnterAmountActivity.EXTRA_USER, creatorUser),
            CHIP_ENTER_AMOUNT
        )
    }
    internal var chipEnterAmount = 0.0
    internal var chipContributionMinAmount = 0.0
    internal var chipContributionMaxAmount = 0.0

}
