package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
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
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var chipInviteeList: ArrayList<String>
    var dialogInvited: DialogChipInvitee? = null
    var loadViews = false

    internal var mInviteesAdapter: ChipSentDetailAdapterInvited? =
        null

    private var title: String? = null

    /**
     * Koin resolves these lazily on first access, scoped to this activity.
     */
    internal val chipInViewModel: ChipInViewModel by viewModel()
    internal val chatMessagesViewModel: ChatMessagesViewModel by
    viewModel()

    internal var preSelectedContacts: ArrayList<String> =
        ArrayList()
    var chipUserContributorsList: ArrayList<ChipInDetailResponse.Contributors> =
        ArrayList()

    companion object {
        init {
            // Runs once when the class is first initialized, so the native library is loaded
            // before any external method below is called; without it those calls throw
            // UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }

        // Keys for Intent extras; a sender must use these exact strings for the values to be
        // found.
        val EXTRA_CHIP_IN_ID = "extra_chip_in_id"
        val EXTRA_CHIP_IN_DETAIL_REPONSE = "extra_chip_in_detail_response"
        val EXTRA_CHIP_IN_REPONSE = "extra_chip_in_response"
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"
    }

    var   chipInParticipants: ArrayList<ChipInDetailResponse.Participant>  =
        ArrayList()

    var isCameFromPush: Boolean? = false
    internal var mContributorAdapter2 = com.xwray.groupie.GroupAdapter<com.xwray.groupie.ViewHolder>()


    internal var chipInDetailModel: ChipInDetailModel =
        ChipInDetailModel()

    internal var canInvite: Boolean = true

        /**
         * The bodies of these members live in the native library loaded above.
         */
        override external fun onCreate(savedInstanceState: Bundle?)

        private external fun handleInit()

        private external fun inviteForChipIn()


        override external fun onItemClick(item: Any?)

       /**
        * This is an overload, not an override: a Boolean argument binds here rather than to
        * onItemClick(Any?).
        */
       external fun onItemClick(item: Boolean?)

        external fun renderViews(chipSentItemDetail: ChipInDetailResponse?)



    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)



    override external fun onBackPressed()

    override external fun onBackClick()

    // Activity.getTitle() is final, so this getter gets its JVM name explicitly
    @JvmName("getTitle")
    external fun getTitleText(): String?

    external fun setTitle(value: String?)

}
