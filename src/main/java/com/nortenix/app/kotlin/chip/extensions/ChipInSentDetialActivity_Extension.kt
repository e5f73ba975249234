/*
 * Extension functions for the sent chip-in detail screen connect view-model results to its views.
 * chipInDetailSetup watches detail loads and shows or hides a progress dialog. On the first
 * unconsumed success it hands the response to loadResponse, which fills the invitee and
 * contributor lists, decides canInvite and how many invitees to show, then calls
 * setupInviteeAdapter. setupInvite watches invitation results, and on success it sends a chip-in
 * chat message and requests the detail again, which comes back through the chipInDetail observer.
 * The functions share activity state such as chipInParticipants, canInvite, loadViews and
 * mInviteesAdapter.
 */
package com.nortenix.app.kotlin.chip.extensions

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chip.ChipInSentDetailActivity
import com.nortenix.app.kotlin.chip.adapter.ChipSentDetailAdapterInvited
import com.nortenix.app.kotlin.chip.adapter.items.contributors.ContributorHeaderItem
import com.nortenix.app.kotlin.chip.adapter.items.contributors.ContributorItem
import com.xwray.groupie.Section
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.model.Result
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.TimeUtils
import java.util.concurrent.TimeUnit

fun ChipInSentDetailActivity.chipInDetailSetup() {
    chipInViewModel.chipInDetail.reObserve(this, Observer {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            it.showSuccess?.apply {
                // Success events are single-use, so an event already consumed, for example one
                // LiveData replays to a re-attached observer, is skipped and the screen is not
                // rendered twice.
                if (consumed)
                    return@Observer

                hideProgressDialog()
                consume()?.apply {
                    if (success) {
                        val response = this.data as ChipInDetailResponse?
                        response?.let { res ->
                            loadResponse(res)
                            // renderViews runs only while loadViews is true, and the flag is
                            // cleared after the first success, so later reloads (such as after an
                            // invite) refresh data but not those views.
                            if (this@chipInDetailSetup.loadViews) {
                                renderViews(res)
                            }
                            this@chipInDetailSetup.loadViews = false
                        }
                    } else {
                        showErrorDialog(message = this.errorMessage)
                    }
                }
            }
        }
    })
}

fun ChipInSentDetailActivity.loadResponse(responseData: ChipInDetailResponse) {

    // The current user is not listed among the invitees.
    val contributors = responseData.participants.filter {
        // The current user is matched by the local part of their JID, without the domain.
        it.participantUserId != ChatHelper.getCurrentUserJidLocalPart()
    }

    // The default is three visible invitees, and it becomes four in both branches below where
    // inviting is closed.
    var nnoInviteesToShow = 3

    // Check for <30 rule
    if (responseData.expiryByDate == true) {
        // If hoursLeft is null, canInvite keeps its earlier value and the limit stays at three.
        responseData.hoursLeft?.let { hours ->
            if (hours > 0) {
                canInvite = true
            } else {
                canInvite = false
                nnoInviteesToShow = 4
            }
        }
    } else {
        // toDays truncates, so an age of 29.9 days counts as 29 and invites stay open, while
        // exactly 30 days closes them; createdDate must be non-null here.
        if (TimeUnit.MILLISECONDS.toDays(MyTrueTimeRx.now().time - responseData.createdDate!!) < 30) {
            canInvite = true
        } else {
            canInvite = false
            nnoInviteesToShow = 4
        }
    }

    // An empty filtered list leaves chipInParticipants holding its previous contents instead of
    // clearing them.
    contributors.takeIf { it.isNotEmpty() }?.apply {
        if (chipInParticipants.size > 0) chipInParticipants.clear()
        chipInParticipants.addAll(this)
    }

    // For example, with a limit of 3 and four participants the "view all" control is shown, and
    // with three it is hidden.
    if (chipInParticipants.size <= nnoInviteesToShow) {
        binding.viewAllInvitees.visibility = View.GONE
    } else {
        binding.viewAllInvitees.visibility = View.VISIBLE
    }

    binding.lblInvitees.text = "Invitees (${chipInParticipants.size})"

    preSelectedContacts?.addAll(chipInParticipants.map { ChatHelper.attachDomain(it.participantUserId) })

    responseData.contributors?.apply {

        if (this.isNotEmpty()) {

            chipUserContributorsList.clear()

            // Only contributions with a non-blank amount are kept.
            chipUserContributorsList = ArrayList(
                this.filter {
                    !it.contributedAmount.isNullOrBlank()
                }
            )

            // The contributors layout is only hidden here and never made visible again in this
            // function.
            if (chipUserContributorsList == null || chipUserContributorsList!!.isEmpty())
                binding.lytContributors.visibility = View.GONE

            val contributorMap: MutableMap<String, MutableList<ChipInDetailResponse.Contributors>> =
                mutableMapOf()

            chipUserContributorsList?.forEach {
                // mutableMapOf keeps insertion order, so date sections appear in the order each
                // header date first occurs in the response; contributionDate must be non-null.
                val key = TimeUtils.getHeaderDateForTransactions(it.contributionDate!!)
                contributorMap.getOrPut(key, { mutableListOf() })
                    .add(it)
            }

            print("contributorMap ${contributorMap}")

            // The adapter is cleared before sections are added so that a reload does not stack
            // duplicate sections.
            mContributorAdapter2.clear()

            contributorMap.forEach { (key, value) ->
                val mNumberGroup = Section().apply {
                    setHeader(ContributorHeaderItem(key))
                    value.forEach {
                        add(ContributorItem(it))
                    }
                }
                mContributorAdapter2.add(mNumberGroup)
            }

            binding.lblContributors.text = "Contributors (${chipUserContributorsList!!.size})"
        }
    }

    binding.chipDetailDesc.text = responseData.description
    title = responseData.title
    binding.chipTitle.text = title
    binding.chipDate.text = CommonUtils.formatDate(responseData.createdDate!!, "dd MMM yyyy")
    binding.collectedAmount.text = "Rs. ${CommonUtils.formatCurrency(responseData.collectedAmount ?: 0.0)}"

    setupInviteeAdapter(nnoInviteesToShow)
}

fun ChipInSentDetailActivity.setupInvite() {
    chipInViewModel.chipInInvite.reObserve(this, Observer {

        // Only progress and success states are handled; any other state is ignored.
        when {
            it.showProgress -> {
                showProgressDialog("Sending Invitation...")
            }
            it.showSuccess != null -> {
                it.showSuccess?.let { event ->
                    if (event.consumed) return@Observer
                    event.consume()?.apply {
                        // The invite dialog and the progress dialog close before the result is
                        // checked, so both the success and failure paths dismiss them.
                        dialogInvited?.dismissInviteeChipDialog()
                        hideProgressDialog()
                        if (this.success) {
                            // The result of sending the chat message is observed once and ignored.
                            chatMessagesViewModel.sendChipInMessage(
                                chipInDetailModel.chipInId!!,
                                chipInviteeList
                            )
                                .observeOnce(
                                    this@setupInvite,
                                    Observer<Result<Boolean>> { res ->

                                    }
                                )
                            // Requesting the detail again refreshes the invitees through the
                            // chipInDetail observer; renderViews is skipped on that pass because
                            // loadViews is already false.
                            chipInViewModel.getChipInDetail(chipInDetailModel)
                        } else {
                            showErrorDialog(message = this.errorMessage)
                        }
                    }
                }
            }
        }
    })
}

fun ChipInSentDetailActivity.setupInviteeAdapter(listSize: Int = 3) {
    // For example, with five participants and a limit of 3 the first three are shown, and with two
    // participants both are shown.
    val showList = if (chipInParticipants.size >= listSize) {
        chipInParticipants.take(listSize)
    } else {
        chipInParticipants
    }
    when {
        // The adapter is built once with the canInvite value of that moment, and later calls only
        // swap its data, so that flag is not passed to an existing adapter again.
        mInviteesAdapter == null -> {
            mInviteesAdapter = ChipSentDetailAdapterInvited(
                activity = this,
                dataList = showList,
                onInviteClickListener = object : OnItemClickListener<Boolean> {
                    override fun onItemClick(item: Boolean) = this@setupInviteeAdapter.onItemClick(item)
                },
                onUserProfileClickListener = object : OnItemClickListener<UIUser> {
                    override fun onItemClick(user: UIUser) {
                        // Tapping your own profile does nothing; contacts already in the list open
                        // their profile for a result, and others open by entityID.
                        if (!ChatHelper.isMe(user.id)) {
                            if (ChatHelper.isUserInList(user.id)) {
                                ContactProfileActivity.startActivityForResult(
                                    this@setupInviteeAdapter,
                                    user
                                )
                            } else {
                                ContactProfileActivity.startActivity(
                                    this@setupInviteeAdapter,
                                    user.entityID!!
                                )
                            }
                        }
                    }
                },
                canInvite = canInvite

            )
            binding.rvChipInInvitees.adapter = mInviteesAdapter
        }
        else -> {
            mInviteesAdapter?.apply {
                updateDataSet(showList)
            }
        }
    }
}
