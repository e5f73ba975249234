/*
 * Draws a received chip-in message bubble in a Groupie list. bind prepares the shared bubble views
 * through the ReplyBaseItem helpers, then observes detail LiveData for the message's chip-in id.
 * Each successful result is cached in chipInMessage.detailResponse and passed to populateChipIn.
 * populateChipIn writes the title, the description, the current user's participant status and a
 * progress bar. It picks a time-based or an amount-based layout from expiryByDate.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * List item for a chip-in message on the left side; the same UIChipInMessage is handed to
 * ReplyBaseItem, so the base class and this item share one message object.
 */
class ChipInItemLeft(
    val chipInMessage: UIChipInMessage
) : ReplyBaseItem(
    chipInMessage
) {
    /**
     * Tag used for the Timber verbose log in bind.
     */
    private val TAG = ChipInItemLeft::class.java.simpleName
    override fun getLayout(): Int = R.layout.widget_chip_in_left

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The views are looked up in this holder on every bind, because a recycled holder may have
        // shown a different item before.
        val background = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val messageTimeStamp = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val msgSigns = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        // init receives the bubble background, time label and signs icon before bindLeft runs.
        init(background, messageTimeStamp, msgSigns)
        bindLeft(viewHolder, position, false, null)
        Timber.tag(TAG).v("bind()")

        // The item's context is cast to LifecycleOwner, so this item must be shown in a
        // lifecycle-owning host or the cast throws. The response is stored on the message before
        // drawing, so the message holds the last successful detail; it is drawn only while the
        // holder is still bound to this item.
        ChipInItemHelper.instance.getChipInDetailsLiveData(viewHolder.itemView.context, ChipInDetailModel(chipInMessage.chipInId, false))
            .reObserve(viewHolder.itemView.context as LifecycleOwner) { result ->
                if (result.success && result.data != null) {
                    chipInMessage.detailResponse = result.data
                    if (viewHolder.item === this) populateChipIn(viewHolder, result.data!!)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    fun populateChipIn(viewHolder: ViewHolder, chipInDetailResponse: ChipInDetailResponse) {
        // The left-side progress drawable is set again on every populate, so a reused holder gets
        // this item's style.
        viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.chip_in_progress_left)
        viewHolder.itemView.findViewById<TextView>(R.id.chipTitle).text = chipInDetailResponse.title
        viewHolder.itemView.findViewById<TextView>(R.id.chipDescription).text = chipInDetailResponse.description
        // The chipStatus label is hidden in this left-side layout.
        viewHolder.itemView.findViewById<TextView>(R.id.chipStatus).visibility = View.GONE


        // find returns the first participant whose id equals the local part of the current user's
        // JID, or null if none matches. The !! needs a current user with an entityID.
        val participant = chipInDetailResponse.participants.find { it.participantUserId == ChatHelper.getJidLocalPart(
            ChatHelper.getCurrentUser()?.entityID!!
        ) }
        // The drawable and text are cleared first, so a recycled holder does not keep an earlier
        // item's status. A null participant, a null status or an unmatched status leaves the label
        // blank.
        viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            text = ""
        }
        participant?.status?.also { status ->
            when (status) {
                "OPEN" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).let {
                        it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ongoing, 0, 0, 0)
                        it.setTextColor(Color.parseColor("#1b75bc"))
                        it.text = "Waiting for response"
                    }
                }
                "DECLINED" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).let {
                        it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_declined, 0, 0, 0)
                        it.setTextColor(viewHolder.itemView.resources.getColor(R.color.red))
                        it.text = "Declined"
                    }
                }
                "EXPIRED" -> {
                    // EXPIRED also writes "Expired"/"Time's Up" into the goal labels. In a
                    // time-based chip-in with a non-null hoursLeft, the code below overwrites
                    // them; for example, 5 hours left ends up as "5" and "Hours left".
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).let {
                        it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expired, 0, 0, 0)
                        it.setTextColor(viewHolder.itemView.resources.getColor(R.color.red))
                        it.text = "Expired"
                        viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text =
                            "Expired"
                        viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text =
                            "Time's Up"
                    }
                }
                "PAID", "CONTRIBUTED" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).let {
                        it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_mark, 0, 0, 0)
                        it.setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_greenblue))
                        it.text = "Paid"
                    }
                }
                else -> {

                }
            }
        }

        // A null expiryByDate counts as false and takes the amount-based branch.
        if (chipInDetailResponse.expiryByDate == true) {
            viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text =
                "Rs. " + CommonUtils.formatCurrency(chipInDetailResponse.collectedAmount ?: 0.00)
            // A null hoursLeft leaves the time labels as they are. Up to 24 hours is shown as
            // hours and anything longer as days. For example, 30 hours becomes 1 and " day left",
            // and 50 hours becomes 2 and " days left".
            chipInDetailResponse.hoursLeft?.let { hoursLeft ->
                if (hoursLeft <= 0) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage)
                        .setBackgroundResource(R.drawable.ic_time_based_collected)
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text =
                        "0 hours left"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text =
                        "Time's Up"
                } else if (hoursLeft in 1..24) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage)
                        .setBackgroundResource(R.drawable.ic_time_based_collecting)
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text =
                        hoursLeft.toString()
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text =
                            "Hours left"
                } else {
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage)
                        .setBackgroundResource(R.drawable.ic_time_based_collecting)
                    val daysLeft = hoursLeft / 24
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text =
                        daysLeft.toString()
                    // The leading space separates the label from the day count.
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = " " + if (daysLeft > 1) "days left" else "day left"
                }
            }
            // Progress is elapsed time over total lifetime times 100. With created 0, expiration
            // 100000 and now 25000, the result is 25. Null dates count as 0.
            val timeDifference = System.currentTimeMillis() - (chipInDetailResponse.createdDate ?: 0) // Calculate time difference between current time and created time.
            val totalTime = (chipInDetailResponse.expirationDate ?: 0) - (chipInDetailResponse.createdDate ?: 0) // totalTime = expirationTime - createdTime.
            val percentage = (timeDifference.toFloat() / totalTime) * 100
            // ProgressBar clamps the value to its range, so progress past expiry shows as full.
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = percentage.toInt()
        } else {
            // Amount-based chip-in: the progress fraction uses amount, while the goal check below
            // uses goalAmount.
            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_amount_based_collecting)
            viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Rs. " + CommonUtils.formatCurrency(chipInDetailResponse.amount.orEmpty())
            viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text = "Rs. " + CommonUtils.formatCurrency(chipInDetailResponse.collectedAmount)
            // A null collectedAmount counts as 0. For example, 250 collected of 1000 gives 25.
            val progress = (((chipInDetailResponse.collectedAmount
                    ?: 0.00) / (chipInDetailResponse.amount?.toDouble() ?: 0.00)) * 100).toInt()
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = progress
            // A collected amount equal to or above the goal shows "Goal Reached".
            val goal = chipInDetailResponse.goalAmount?.toDouble()
            val collected = chipInDetailResponse.collectedAmount
            // Goal equal to collected also holds when both are null, so two missing values also
            // show "Goal Reached". Otherwise both values must be present and collected must reach
            // the goal.
            if (goal == collected || (goal != null && collected != null && collected >= goal)) {
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Reached"
                viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_amount_base_collected)
            } else if (chipInDetailResponse.createdDate?.let { TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - it.toLong()) >= 30 } == true
                && chipInDetailResponse.collectedAmount != null) {
                    // Reached after at least 30 whole days since creation with a non-null
                    // collected amount. A null created date skips this branch.
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Time's Up"
            } else {
                // In the default case the amount field keeps its goal figure, with the label
                // "Goal".
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal"
            }
        }

    }
}
