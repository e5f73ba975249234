package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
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
        init {
            // The native library loads when this class is first initialized, so it is present
            // before any external method below runs. Without it, those calls throw
            // UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }

        /**
         * These are intent extra keys. A sender must use these exact strings, or the extras are
         * not found.
         */
        val EXTRA_CAME_FROM_PUSH = "extra_came_from_push"
        val EXTRA_CHIP_IN_ID = "extra_chip_in_id"
        val EXTRA_CHIP_IN_REPONSE = "extra_chip_in_response"
        val EXTRA_CHIP_IN_DETAIL_REPONSE = "extra_chip_in_detail_response"
    }

    private external fun renderViews(chipInDetailResponse: ChipInDetailResponse?)

    private external fun handleInit()

    external fun populateCreator(entityID: String?): UIUser?

    private var chipInDetailResponse: ChipInDetailResponse? = null
    var creatorUser: UIUser? = null
    internal var chipInId: String? = null
    private var isCameFromPush = false
    internal var isExpired = false
    private var loadViews = false

    private external fun declineChipDialog()

    private var currentUser: UIUser? = null
    /**
     * This property and contributionType are lateinit, so reading either before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mInviteesAdapter: ChipSentDetailAdapterInvited
    var dialogInvited: DialogChipInvitee? = null

    private var chipInDetailModel = ChipInDetailModel()
    /**
     * Koin resolves this lazily on first access, so it must not be touched before the activity is
     * attached.
     */
    internal val chipInViewModel: ChipInViewModel by viewModel()

    external override fun onBackClick()

    external override fun onCreate(savedInstanceState: Bundle?)

    external fun initViews()

    external override fun onClick(v: View?)

    external override fun onBackPressed()

    var title: String? = null

    internal lateinit var contributionType: ChipInContributionType
    var confirmationResponse: PaymentRequestTransactionResponse? = null
    internal var selectedPaymentSource: PaymentSourceSealed? = null
    internal var chipReceivedContributorsList = arrayListOf<ChipInDetailResponse.Contributors>()
    var chipInParticipants = arrayListOf<ChipInDetailResponse.Participant>()
    internal var chipReceivedContributorAdapter2 = GroupAdapter<ViewHolder>()
    private val CHIP_ENTER_AMOUNT = 1
    private var chipReceivedItemListingModel: ChipInListingResponse? = null

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * All three amounts start at 0.0 and stay there until assigned.
     */
    internal var chipEnterAmount = 0.0
    internal var chipContributionMinAmount = 0.0
    internal var chipContributionMaxAmount = 0.0

}
