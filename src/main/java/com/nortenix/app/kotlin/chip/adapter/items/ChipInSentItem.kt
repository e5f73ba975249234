/*
 * Binds one sent chip-in row in a Groupie list. `bind` shows a shimmer placeholder, fills in the
 * amounts, title, date and status, then draws either a goal-based or a time-based progress
 * display. The shimmer view found in `bind` is kept in a field that `updateLayout` later hides, so
 * `updateLayout` must only be called after `bind`. In the goal-based path the Completed label is
 * written after the status `when` block, so it overwrites whatever label that block set.
 */
package com.nortenix.app.kotlin.chip.adapter.items

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

import io.supercharge.shimmerlayout.ShimmerLayout

import java.util.concurrent.TimeUnit

class ChipInSentItem(response: ChipInListingResponse) : ChipInBaseItem(response) {
    /**
     * Reassigned on every bind, so it points at the most recently bound row's view. Reading it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var shimmerLayout: ShimmerLayout
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The shimmer is shown and animated on every bind and stays visible until `updateLayout`
        // hides it.
        shimmerLayout = viewHolder.itemView.findViewById(R.id.shimmer_layout)
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).visibility = View.VISIBLE
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).startShimmerAnimation()
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).setShimmerAnimationDuration(700)
        // Populate views
        ImageLoader.loadProfileImage(ChatHelper.getCurrentUser(), viewHolder.itemView.findViewById(R.id.chipUserImage))
        viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text = "Rs. " + CommonUtils.formatCurrency(response.collectedAmount)
        viewHolder.itemView.findViewById<TextView>(R.id.chipTitle).text = response.title
        // `createdDate` must be non-null here and in both progress paths below. It is in epoch
        // milliseconds, since it is subtracted from `System.currentTimeMillis`.
        viewHolder.itemView.findViewById<TextView>(R.id.chipDate).text = CommonUtils.formatDate(response.createdDate!!, "dd MMM yyyy")

        // set status
        when (response.status) {
            "ACTIVE" -> viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                // Only the exact strings ACTIVE and EXPIRED show a label. Any other status,
                // including null, falls to the else branch.
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chipin_tab_clock, 0, 0, 0)
                this.setTextColor(Color.parseColor("#007AFF"))
                this.text = "Ongoing"
                this.visibility = View.VISIBLE
                // Alpha is set in every branch because Groupie reuses row views. Without the
                // reset, an expired row's half-opacity dimming would carry over to the next row
                // bound into that view.
                viewHolder.itemView.alpha = 1f

            }
            "EXPIRED" -> viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expired_new, 0, 0, 0)
                this.setTextColor(viewHolder.itemView.resources.getColor(R.color.dark_gray))
                this.text = "Expired"
                this.visibility = View.VISIBLE
                // Expired rows are drawn at half opacity.
                viewHolder.itemView.alpha = 0.5f
            }
            else -> {
                // For unknown statuses the label is hidden, though the goal-based Completed path
                // below can show it again.
                viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).visibility = View.GONE
                viewHolder.itemView.alpha = 1f
            }
        }

        // Populate views based on data
        if (response.expiryByDate == false) {
            // goal based
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = ((response.collectedAmount!!.toFloat() / response.goalAmount!!.toFloat() * 100).toInt())
            // For goal-based rows the bar above is collected over goal as a percentage. For
            // example, 250 collected of 1000 gives 25, and ProgressBar clamps anything above its
            // maximum.
            viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Rs. " + CommonUtils.formatCurrency(response.goalAmount)
            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_progress)

            // check status if completed or expired
            if (response.isCompleted!!) viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                // Runs only for goal-based rows and requires `isCompleted` to be non-null. It
                // replaces the label from the status block with Completed.
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chipin_completed, 0, 0, 0)
                this.setTextColor(Color.parseColor("#23CE7E"))
                this.text = "Completed"
                this.visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_left, null)
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Amount"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_progress)
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"

            }
            else if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - response.createdDate!!) >= 30) {
                // Reached when the row is not completed and was created at least 30 whole days
                // ago, whatever its status. `toDays` truncates, so 29.9 days still goes to the
                // in-progress branch.
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Amount"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_expired_style, null)
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"


            } else {
                // Handles a goal-based row that is still in progress: neutral text colours and the
                // normal bar style.
                viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).setTextColor(Color.parseColor("#35353A"))
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Amount"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_left, null)

            }
        } else {
            // time based
            viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).setTextColor(Color.parseColor("#35353A"))
            // Runs when `expiryByDate` is true or null, because the goal-based check compares only
            // against false.
            viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
            viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"

            // The bar shows elapsed time over total lifetime. For example, a row created at day 0
            // that expires at day 10, viewed at day 4, gives 40.
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = (((System.currentTimeMillis() - response.createdDate!!).toFloat() / (response.expirationDate!! - response.createdDate!!)) * 100).toInt()
            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_time_clock)
            // When `hoursLeft` is null, the hours text, caption and bar style are not set here, so
            // a reused view keeps what its previous bind set for them.
            if (response.hoursLeft != null) {
                // Zero or negative hours count as expired, and the caption is made invisible while
                // still keeping its space.
                if (response.hoursLeft!!.toLong() <= 0) {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.INVISIBLE
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_time_clock)
                    viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_expired_style, null)
                } else if (response.hoursLeft!!.toLong() in 1..24) {
                    // From 1 through 24 inclusive, the remaining time is shown in hours.
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "${response.hoursLeft!!.toLong()} Hours left"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "to completion"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_left, null)
                } else {
                    // Integer division: 50 hours gives "2 days left", and 47 hours gives 1, shown
                    // with the singular "day left".
                    val daysLeft = response.hoursLeft!!.toLong() / 24
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "${daysLeft} ${if (daysLeft > 1) "days left" else "day left"}"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "to completion"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progressDrawable = viewHolder.itemView.resources.getDrawable(R.drawable.chip_in_progress_left, null)
                }
            }
        }
    }

    /**
     * Posts the hide to the shimmer view's message queue after `preloadDelay` milliseconds. Even
     * with the default of 0, it runs on a later pass of the UI thread, not during this call.
     */
    fun updateLayout(preloadDelay: Long = 0) {
        shimmerLayout.postDelayed({
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmerAnimation()
        }, preloadDelay)
    }
    /**
     * Groupie inflates this layout for the row, and `bind` looks up every view ID it uses inside
     * it.
     */
    override fun getLayout(): Int {
        return R.layout.chip_in_sent_item
    }

}
