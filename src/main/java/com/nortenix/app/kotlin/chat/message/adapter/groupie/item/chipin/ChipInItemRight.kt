/*
 * Renders a chip-in chat message on the right-hand side of the conversation. bind() passes the
 * bubble, time and status views to the ReplyBaseItem base, then observes ChipInItemHelper's detail
 * LiveData for the message's chipInId. Each successful response is saved on the UIChipInMessage
 * and passed to populateChipIn. populateChipIn fills the title, the description and the viewer's
 * participant status, plus a progress bar driven either by time to expiry or by amount collected
 * against the goal. All view lookups go through the holder's itemView, so every draw writes to
 * whichever recycled layout is bound at that moment.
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

import co.weldania.core.interfaces.ThreadType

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
 *  chat message adapter - item - chip in - right
 */
class ChipInItemRight(private val chipInMessage: UIChipInMessage) : ReplyBaseItem(chipInMessage) {
    /**
     * Log tag used for the Timber verbose trace in bind().
     */
    private val TAG = ChipInItemRight::class.java.simpleName
    override fun getLayout(): Int = R.layout.widget_chip_in_right

    /**
     * Passes this layout's bubble, time and status views to init before super.bindRight. It then
     * starts a detail request on every bind, so a recycled holder asks again for its new item's
     * chip-in.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val bubble = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val timestamp = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val messageStatus = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        init(bubble, timestamp, messageStatus)
        super.bindRight(viewHolder, position, false)
        Timber.tag(TAG).v("bind()")

        var model = ChipInDetailModel(chipInMessage.chipInId, false)
        // The item view's context is cast to LifecycleOwner for the observer, so this item only
        // works when hosted in such a context; any other context throws ClassCastException here.
        ChipInItemHelper.instance.getChipInDetailsLiveData(
            viewHolder.itemView.context,
            model
        ).reObserve(viewHolder.itemView.context as LifecycleOwner) {
            if (it.success && it.data != null) {
                // Stores the latest detail response on the message model; draws it only while the
                // holder is still bound to this item.
                chipInMessage.detailResponse = it.data as ChipInDetailResponse
                if (viewHolder.item === this) populateChipIn(viewHolder, it.data!!)
            }
        }
    }

    /**
     * Status and amount labels are built from literal strings, which this lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    fun populateChipIn(viewHolder: ViewHolder, chipInDetailResponse: ChipInDetailResponse) {


        val drawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.chip_in_progress_right)
        viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = drawable

        viewHolder.itemView.findViewById<TextView>(R.id.chipTitle).text = chipInDetailResponse.title
        viewHolder.itemView.findViewById<TextView>(R.id.chipDescription).text = chipInDetailResponse.description

        // chipStatus is hidden on every draw, whatever the response holds.
        viewHolder.itemView.findViewById<TextView>(R.id.chipStatus).visibility = View.GONE


        // A participant is picked only in a Private1to1 thread: the one whose participantUserId
        // equals the JID local part of the thread's entityID. In any other thread type the
        // predicate returns false for everyone, participant is null, and chipInStatus stays blank.
        val participant = chipInDetailResponse.participants.firstOrNull {

            if (chipInMessage.dbMessage.thread.type != null && chipInMessage.dbMessage.thread.type == ThreadType.Private1to1) {
                return@firstOrNull it.participantUserId == ChatHelper.getJidLocalPart(chipInMessage.dbMessage.thread.entityID)
            }
            return@firstOrNull false
        }
        // Clears the icon and text first because the view may be recycled from another chip-in.
        // Without this, an old status could remain when the new one is missing or unlisted.
        viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            text = ""
        }
        if(participant != null && participant.status != null) {
            // PAID and CONTRIBUTED show the same label. Any status not listed leaves chipInStatus
            // blank.
            when(participant?.status) {

                "PAID","CONTRIBUTED" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_mark, 0, 0, 0)
                        this.setTextColor(this.resources.getColor(R.color.ux_greenblue))
                        this.text = "Paid"
                    }
                }
                "EXPIRED" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expired, 0, 0, 0)
                        this.setTextColor(this.resources.getColor(R.color.red))
                        text = "Expired"
                    }

                    // These two labels survive only in the date-based branch with a null
                    // hoursLeft. In every other case the expiry or goal branches below overwrite
                    // them.
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Time's Up"

                }

                "DECLINED" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_declined, 0, 0, 0)
                        this.setTextColor(this.resources.getColor(R.color.red))
                        text = "Declined"
                    }
                }
                "OPEN" -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ongoing, 0, 0, 0)
                        this.setTextColor(
                                Color.parseColor("#1b75bc")
                        )
                        text =  "Waiting for response"
                    }
                }
            }

        }
        // expiryByDate must be exactly true for the time-based layout; false or null falls to the
        // amount-based branch.
        if (chipInDetailResponse.expiryByDate == true)
        {
            viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text = "Rs. ${CommonUtils.formatCurrency(chipInDetailResponse.collectedAmount)}"
            val hours_left = chipInDetailResponse.hoursLeft
            if (hours_left != null) {
                // There are three cases: hoursLeft at or below 0 shows 0 hours, 1 to 24 shows the
                // hours, and anything above shows days. For example, 48 hours gives 2 and the
                // plural "days left". A null hoursLeft leaves these labels as they were.
                if (hours_left<=0)
                {
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_time_based_collected)
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "0"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Hours left"
                }
                else if (hours_left in 1..24)
                {
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_time_based_collecting)
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = hours_left.toString()
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Hours left"

                }else{

                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_time_based_collecting)
                    val days_left = hours_left/24
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = days_left.toString()
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = " ${if (days_left>1) "days left" else "day left"}"

                }
            }

            // Computes the elapsed share of the created-to-expiration span as a percent. For
            // example, created at 0 and expiring at 100 h, with now at 25 h, gives 25. Missing
            // dates count as 0 ms. Past expiry the value exceeds 100, which the ProgressBar clamps
            // to its range.
            val percentageProgress = ( (System.currentTimeMillis()-(chipInDetailResponse.createdDate?:0L)).toFloat()
                    /((chipInDetailResponse.expirationDate?:0L)-(chipInDetailResponse.createdDate?:0L)).toFloat() )*100

            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = percentageProgress.toInt()
        }
        else
        {
            // Null collected or total amounts count as 0.0. For example, 250 collected against an
            // amount of 1000 sets progress to 25.
            val collectedAmount = chipInDetailResponse.collectedAmount ?: 0.00
            val totalAmount = chipInDetailResponse.amount?.toDouble() ?: 0.00
            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_amount_based_collecting)
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = (100 * (collectedAmount/totalAmount)).toInt()
            viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Rs. ${CommonUtils.formatCurrency(chipInDetailResponse.amount.orEmpty())}"
            viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text = "Rs. ${CommonUtils.formatCurrency(chipInDetailResponse.collectedAmount)}"

            // A collected amount equal to or above the goal shows "Goal Reached".
            val goalAmount = chipInDetailResponse.goalAmount?.toDouble()
            // The first test compares the raw values, so a null goalAmount with a null
            // collectedAmount also counts as reached. The second test uses collectedAmount already
            // defaulted to 0.0.
            if (goalAmount == chipInDetailResponse.collectedAmount || (goalAmount != null && collectedAmount >= goalAmount))
            {
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Reached"
                viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setBackgroundResource(R.drawable.ic_amount_base_collected)

            }
            else{
                // Counts whole days since createdDate, truncated by toDays. So 30 days 1 hour
                // counts as 30 and shows Expired, while 29 days 23 hours counts as 29 and shows
                // Goal. A null createdDate or a null collectedAmount also gives Goal.
                if (chipInDetailResponse.createdDate?.let { TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()-it)>=30 } == true && chipInDetailResponse.collectedAmount != null)
                {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Time's Up"

                }else{
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal"
                }
            }


        }
    }
}
