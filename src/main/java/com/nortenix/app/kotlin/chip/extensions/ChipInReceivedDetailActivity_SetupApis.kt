/*
 * Fills the received Chip In detail screen from a ChipInDetailResponse and handles the result of
 * declining it. loadDataApiCall writes the creator, title, date and description into views. It
 * then splits contributors into everyone else, grouped by day into Groupie sections, and the
 * current user's own entry. It also sets declined, expired or chipped-in state from the current
 * user's participant record, and derives contribution limits and the invitee list. The expiry flag
 * is set in the participant loop before the limit block reads it, so that order matters.
 * setupDecline observes the view model's decline result and either returns to the home screen or
 * shows an error dialog.
 */
package com.nortenix.app.kotlin.chip.extensions

import com.nortenix.common.reObserve

import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.ChipInReceivedDetailActivity
import com.nortenix.app.kotlin.chip.adapter.items.contributors.ContributorHeaderItem
import com.nortenix.app.kotlin.chip.adapter.items.contributors.ContributorItem
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.enums.ChipInContributionType
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Section
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun ChipInReceivedDetailActivity.loadDataApiCall(chipInDetailResponse: ChipInDetailResponse) {
    selectedPaymentSource = PaymentSourceSealed.SourceWallet(Wallet());
    contributionType = chipInDetailResponse.contributionType
    creatorUser = populateCreator(ChatHelper.attachDomain(chipInDetailResponse.creatorId))
    findViewById<TextView>(R.id.chipRecCreatorName).text = creatorUser?.name
    findViewById<TextView>(R.id.chipRecCreatorEmail).text = creatorUser?.norteNixIdForDisplay
    ImageLoader.loadProfileImage(creatorUser, findViewById<ImageView>(R.id.chipRecCreatorPic))
    findViewById<TextView>(R.id.chipTitle).text = chipInDetailResponse.title
    title = chipInDetailResponse.title
    // createdDate is force-unwrapped here and again in the expiry check, so a response without it
    // throws.
    findViewById<TextView>(R.id.chipDate).text = CommonUtils.formatDate(chipInDetailResponse.createdDate!!, "dd MMM yyyy")
    findViewById<TextView>(R.id.chipDetailDesc).text = chipInDetailResponse.description
    chipInId = chipInDetailResponse.chipInId
    var contributors: MutableList<ChipInDetailResponse.Contributors>
    // Keeps contributors other than the current user; contributorId needs the domain attached
    // before it can be compared with the user's entityID.
    contributors = chipInDetailResponse.contributors.filter {
        ChatHelper.attachDomain(it.contributorId) != ChatHelper.getCurrentUser()?.entityID
    } as MutableList<ChipInDetailResponse.Contributors>
    if (contributors.isNotEmpty()) {
        chipReceivedContributorsList.clear()
        chipReceivedContributorsList.addAll(contributors)
        // Group contributors under "Today", "Yesterday" or their contribution date
        val contributorHeaderMap = chipReceivedContributorsList.groupBy { contributor ->
            val date = Calendar.getInstance()
            // A missing contribution date becomes epoch time zero, so that contributor falls into
            // a dated group rather than Today or Yesterday.
            date.timeInMillis = contributor.contributionDate ?: 0L
            val today = Calendar.getInstance()
            // Day, month and year must all match, so the same day number in another month is not
            // counted as today.
            if (today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)
                && today.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                && today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
            ) {
                "Today"
            } else if (Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.let { yesterday ->
                yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) &&
                    yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
            }
            ) {
                "Yesterday"
            } else {
                DateFormat.format("dd MMM yyyy", date).toString()
            }
        }
        print("contributorMap $contributorHeaderMap")
        val t = contributorHeaderMap
        // groupBy keeps keys in order of first appearance, so sections are added in the order the
        // response lists contributors.
        for (f in t) {
            val day = f.key
            val contributors = f.value
            val section = Section()
            section.setHeader(ContributorHeaderItem(day))
            for (contributor in contributors) {
                section.add(ContributorItem(contributor))
            }
            chipReceivedContributorAdapter2.add(section)
        }
        // The count covers only other users' contributions, because the current user was filtered
        // out above.
        findViewById<TextView>(R.id.lblContributors).text = "Contributors (${chipReceivedContributorsList.size})"
    } else {
        findViewById<RelativeLayout>(R.id.lytContributors).visibility = View.GONE
    }
    // Only the participant whose user id equals the current user's JID local part changes the
    // status text and buttons.
    for (i in chipInDetailResponse.participants) {
        if (i.participantUserId == ChatHelper.getCurrentUserJidLocalPart()) {
            // Declined is checked first, so a declined participant is never marked expired.
            if (i.status == "DECLINED") {
                findViewById<TextView>(R.id.declinedChipInText).text = "YOU HAVE DECLINED"
                findViewById<TextView>(R.id.declinedChipInText).setTextColor(Color.parseColor("#CC0000"))
                findViewById<TextView>(R.id.declinedChipInText).visibility = View.VISIBLE
                findViewById<Button>(R.id.chipDeclineBtn).visibility = View.GONE
                findViewById<Button>(R.id.chipReceivedAmountBtn).visibility = View.GONE
            } else if (TimeUnit.MILLISECONDS.toDays(
                    System.currentTimeMillis() - chipInDetailResponse.createdDate!!
                ) >= 30 && i.status != "PAID" && i.status != "CONTRIBUTED"
            ) {

                // Reached when 30 or more whole days have passed since creation and the status is
                // neither PAID nor CONTRIBUTED. For example, a request created 31 days ago that is
                // still unpaid ends up here.
                findViewById<TextView>(R.id.declinedChipInText).text = "This Chip In request has been expired."
                findViewById<TextView>(R.id.declinedChipInText).visibility = View.VISIBLE
                findViewById<Button>(R.id.chipDeclineBtn).visibility = View.GONE
                findViewById<Button>(R.id.chipReceivedAmountBtn).visibility = View.GONE
                // Read by the limit block below, which then leaves all three contribution limits
                // unchanged.
                isExpired = true
            } else if (i.status == "PAID" || i.status == "CONTRIBUTED") {
                findViewById<TextView>(R.id.declinedChipInText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.declinedChipInText).setTextColor(Color.parseColor("#23CE7E"))
                findViewById<TextView>(R.id.declinedChipInText).text = "YOU HAVE CHIPPED IN"
                findViewById<Button>(R.id.chipDeclineBtn).visibility = View.GONE
                findViewById<Button>(R.id.chipReceivedAmountBtn).visibility = View.GONE
            }
            // The action layout becomes visible whenever the current user is a participant,
            // whatever the status.
            findViewById<LinearLayout>(R.id.layout_action).visibility = View.VISIBLE
        }
    }
    // Reuses the variable for the current user's own contributions; only the first entry is shown.
    contributors =
        chipInDetailResponse.contributors.filter { (ChatHelper.attachDomain(it.contributorId) == ChatHelper.getCurrentUser()?.entityID) } as MutableList<ChipInDetailResponse.Contributors>
    if (contributors.isNotEmpty()) {
        findViewById<LinearLayout>(R.id.chipLayoutWhenAmountEntered).visibility = View.VISIBLE
        // The badge is filled asynchronously once the user lookup emits, while the amount and date
        // below are set at once.
        reObserve(ChatHelper.getUserByEntityId(ChatHelper.attachDomain(contributors[0].contributorId)), this) {
            findViewById<TextView>(R.id.txtBadgeTitle2).text = (it.data as UIUser?)?.name
            findViewById<TextView>(R.id.txtBadgeSubTitle).text = (it.data as UIUser?)?.norteNixIdForDisplay
            ImageLoader.loadProfileImage(it.data as UIUser?, findViewById<ImageView>(R.id.imgDisplayPicture2))
        }
        // contributionDate is force-unwrapped, so the user's own contribution must carry a date.
        findViewById<TextView>(R.id.chipMyPartAmount).text = "Rs. ${CommonUtils.formatCurrency(contributors[0].contributedAmount)}"
        findViewById<TextView>(R.id.chipMyContributionDate).text =
            CommonUtils.formatDate(contributors[0].contributionDate!!, "dd MMM yyyy")

    }

    // A missing contributionAmount becomes 0.0. FIXED pins the entered, maximum and minimum
    // amounts to one value, so "500" gives 500.0 for all three.
    if (contributionType == ChipInContributionType.FIXED && !isExpired) {
        chipEnterAmount = (chipInDetailResponse.contributionAmount ?: "0.0").toDouble()
        chipContributionMaxAmount = chipEnterAmount
        chipContributionMinAmount = chipEnterAmount
    }
    if (contributionType == ChipInContributionType.MAXIMUM && !isExpired) {
        chipContributionMaxAmount = (chipInDetailResponse.contributionAmount ?: "0.0").toDouble()
    }
    if (contributionType == ChipInContributionType.MINIMUM && !isExpired) {
        chipContributionMinAmount = (chipInDetailResponse.contributionAmount ?: "0.0").toDouble()
    }
    var mParticipants: MutableList<ChipInDetailResponse.Participant>
    // Invitees exclude the creator; if no one else remains, chipInParticipants keeps the full
    // participant list added just below.
    mParticipants =
        chipInDetailResponse.participants.filter { it.participantUserId != chipInDetailResponse.creatorId } as MutableList<ChipInDetailResponse.Participant>
    chipInParticipants.addAll(chipInDetailResponse.participants)
    if (mParticipants.isNotEmpty()) {
        chipInParticipants.clear()
        chipInParticipants.addAll(mParticipants)
        // The list shows at most four invitees. With 6 the first four appear and View all stays
        // visible; with 4 or 3 every invitee appears and View all is hidden.
        mInviteesAdapter.updateDataSet(if (chipInParticipants.size >= 4) (chipInParticipants.take(
            4
        )) else chipInParticipants)
        if (chipInParticipants.size <= 4) {
            findViewById<TextView>(R.id.viewAllInvitees).visibility = View.GONE
        }

        findViewById<TextView>(R.id.lblInvitees).text = "Invitees (${chipInParticipants.size})"

    }

}

/**
 * Observing must be set up before a decline is requested, so that the progress and result
 * emissions reach this handler.
 */
fun ChipInReceivedDetailActivity.setupDecline() {
    reObserve(chipInViewModel.getChipInDecline(), this) {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            // The success event is consumed once, so a re-delivered state does not reopen
            // HomeActivity or repeat the error dialog.
            if (it.showSuccess?.consumed == false) {
                it.showSuccess?.consume()?.let { result ->
                    if (result.success) {
                        // On success the app goes to HomeActivity and this screen is finished, so
                        // Back does not return to the declined request.
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    } else {
                        showErrorDialog(message = result.errorMessage)
                    }
                }
            }
        }
    }
}
