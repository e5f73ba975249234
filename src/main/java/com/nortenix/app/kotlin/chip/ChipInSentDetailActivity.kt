/*
 * Shows one sent chip-in and lets the person invite more contacts to it. The detail passed by
 * intent is drawn at once and then fetched again through ChipInViewModel. That detail arrives
 * either as a full response or as a listing item converted to one, and the id comes from its own
 * extra or falls back to that detail. Picked contacts come back in onActivityResult, lose anyone
 * already participating, and are sent by inviteForChipIn. chipInDetailSetup and setupInvite run
 * only after the id model, layout managers and contributor adapter are in place.
 */
package com.nortenix.app.kotlin.chip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chip.extensions.chipInDetailSetup
import com.nortenix.app.kotlin.chip.extensions.setupInvite
import com.nortenix.app.kotlin.chip.models.ChipInInviteModel
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.utils.CommonUtils
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.databinding.ActivityChipSentDetailsBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.chip.adapter.ChipSentDetailAdapterInvited
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.app.kotlin.common.dialog.DialogChipInvitee
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class ChipInSentDetailActivity : BasePaymentActivity(),
    OnItemClickListener<Any?>,
    DefaultToolbar.BackClickDelegate {
    lateinit var binding: ActivityChipSentDetailsBinding
    private var chipInDetailResponse: ChipInDetailResponse? = null
    private var chipInListingResponse: ChipInListingResponse? = null

    /**
     * Holds the ids to invite; onActivityResult assigns it just before inviteForChipIn reads it,
     * since reading a lateinit before assignment throws.
     */
    internal lateinit var chipInviteeList: ArrayList<String>
    var dialogInvited: DialogChipInvitee? = null
    /**
     * Set true in handleInit after both setup calls, just before the first render.
     */
    var loadViews = false

    internal var mInviteesAdapter: ChipSentDetailAdapterInvited? =
        null

    private var title: String? = null

    internal val chipInViewModel: ChipInViewModel by viewModel()
    internal val chatMessagesViewModel: ChatMessagesViewModel by
    viewModel()

    internal var preSelectedContacts: ArrayList<String> =
        ArrayList()
    var chipUserContributorsList: ArrayList<ChipInDetailResponse.Contributors> =
        ArrayList()

    companion object {
        // Matched in onActivityResult to recognise the contact picker's reply.
        private const val REQUEST_INVITE_CONTACTS = 5695

        val EXTRA_CHIP_IN_ID = "extra_chip_in_id"
        // As handleInit reads them, this key carries a listing response and EXTRA_CHIP_IN_REPONSE
        // carries a detail response.
        val EXTRA_CHIP_IN_DETAIL_REPONSE = "extra_chip_in_detail_response"
        val EXTRA_CHIP_IN_REPONSE = "extra_chip_in_response"
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"
    }

    /**
     * Their participantUserId values filter out picked contacts who already take part.
     */
    var   chipInParticipants: ArrayList<ChipInDetailResponse.Participant>  =
        ArrayList()

    var isCameFromPush: Boolean? = false
    /**
     * Installed on the contributors RecyclerView in handleInit.
     */
    internal var mContributorAdapter2 = com.xwray.groupie.GroupAdapter<com.xwray.groupie.ViewHolder>()


    /**
     * Replaced in handleInit by a model built from the chip-in id.
     */
    internal var chipInDetailModel: ChipInDetailModel =
        ChipInDetailModel()

    internal var canInvite: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChipSentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = DefaultToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.setTitle(getString(R.string.chip_in_title))
        handleInit()
    }

    /**
     * The chip-in handed in (from the list, a notification or chat) is shown at once and read
     * again from the server; its lists and the invite observer are set up first.
     */
    private fun handleInit() {
        isCameFromPush = intent.getBooleanExtra(EXTRA_CAME_FROM_PUSH, false)
        chipInDetailResponse = intent.getParcelableExtra(EXTRA_CHIP_IN_REPONSE)
        chipInListingResponse = intent.getParcelableExtra(EXTRA_CHIP_IN_DETAIL_REPONSE)
        // A listing item is converted only when no full detail was passed, so a detail extra wins.
        if (chipInDetailResponse == null) {
            chipInListingResponse?.let { chipInDetailResponse = ChipInDetailResponse.convertListResponse(it) }
        }
        // The id extra wins, else the detail's chipInId; with neither, the model is built with
        // null.
        chipInDetailModel = ChipInDetailModel(intent.getStringExtra(EXTRA_CHIP_IN_ID) ?: chipInDetailResponse?.chipInId)
        binding.rvChipInInvitees.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChipInContributors.layoutManager = LinearLayoutManager(this)
        binding.rvChipInContributors.adapter = mContributorAdapter2
        binding.viewAllInvitees.setOnClickListener(ChipInSentDetailActivityClickListener(this))
        chipInDetailSetup()
        setupInvite()
        loadViews = true
        // Cached detail is drawn first so the screen is filled while getChipInDetail is still
        // pending.
        chipInDetailResponse?.let { renderViews(it) }
        chipInViewModel.getChipInDetail(chipInDetailModel)
    }

    /** Asks for the people to invite; the ones picked are sent in onActivityResult. */
    private fun inviteForChipIn() {
        // Empty when nothing was picked or every pick was already a participant, and then no
        // request is sent.
        if (chipInviteeList.isEmpty()) return
        chipInViewModel.inviteChipIn(ChipInInviteModel(chipInDetailModel.chipInId, chipInviteeList))
    }

    override fun onItemClick(item: Any?) {
        // The cast makes this call bind to onItemClick(Boolean?) rather than recurse into itself.
        if (item is Boolean) onItemClick(item as Boolean?)
    }

    /**
     * This is an overload, not an override: a Boolean argument binds here rather than to
     * onItemClick(Any?). true is the invite row: contacts are picked to invite.
     */
    fun onItemClick(item: Boolean?) {
        if (item == true) {
            // Closes the invitee dialog before the picker opens; nothing happens if it was never
            // created.
            dialogInvited?.dismissInviteeChipDialog()
            startActivityForResult(Intent(this, ContactMultiSelectActivity::class.java), REQUEST_INVITE_CONTACTS)
        }
    }

    /** The goal, what is collected so far and the share of it, as the list rows show them. */
    fun renderViews(chipSentItemDetail: ChipInDetailResponse?) {
        val detail = chipSentItemDetail ?: return
        chipInDetailResponse = detail
        // goalAmount is a string, so a missing, non-numeric or non-positive goal skips drawing and
        // leaves the previous values.
        val goal = detail.goalAmount?.toDoubleOrNull()
        if (goal != null && goal > 0) {
            // For example, 250.0 collected of a goal of 1000 gives 25. 333.0 of 1000 truncates to
            // 33, and 1500.0 gives 150. A null collected amount counts as 0.
            val percentage = ((detail.collectedAmount ?: 0.0) / goal * 100).toInt()
            binding.percentageCollected.text = "$percentage%"
            binding.progressBarCompletion.progress = percentage
            binding.hoursOrGoalAmount.text = "Rs. ${CommonUtils.formatCurrency(goal)}"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_INVITE_CONTACTS && resultCode == Activity.RESULT_OK) {
            // For example, if a@x and b@x are picked and b's reduced id matches a
            // participantUserId, only a's is kept. Null data or a missing list gives an empty
            // list.
            val invited = chipInParticipants.map { it.participantUserId }
            chipInviteeList = ArrayList(
                data?.getParcelableArrayListExtra<UIUser>(ContactMultiSelectActivity.SELECTED_CONTACTS).orEmpty()
                    .mapNotNull { it.entityID?.let { id -> ChatHelper.getJidLocalPart(id) } }
                    .filter { it !in invited }
            )
            inviteForChipIn()
        }
    }

    /** From a notification there is no list behind this screen, so home is opened. */
    override fun onBackPressed() {
        // Compared with true because the flag is nullable, so null takes the normal path.
        if (isCameFromPush == true) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            // Every ordinary back press reports RESULT_OK to the caller.
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
    }

    /**
     * Toolbar back goes through the same notification handling as the system back.
     */
    override fun onBackClick() {
        onBackPressed()
    }

    // Activity.getTitle() is final, so this getter gets its JVM name explicitly
    @JvmName("getTitle")
    fun getTitleText(): String? = title

    /**
     * Only stores the value that getTitleText returns.
     */
    fun setTitle(value: String?) {
        title = value
    }

}
