/*
 * Renders one ChipInListingResponse into a Groupie row, choosing between a goal-based progress
 * view and a time-based countdown view, then applying the contribution amount and a status badge.
 * bind fills every field driven by the response and shows a shimmer placeholder, and it caches the
 * row's user image, name, root layout and shimmer views in lateinit fields. updateLayout must run
 * after bind because it reads those fields. It loads the user's picture at once and, after an
 * optional delay, hides the shimmer, shades the row by whether it was opened and shows the user's
 * name.
 */
package com.nortenix.app.kotlin.chip.adapter.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.common.enums.ContributionType
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.concurrent.TimeUnit

class ChipInReceivedItem(response:ChipInListingResponse) : ChipInBaseItem(response)
{
    /**
     * These view references come from the most recent bind call and are read by updateLayout, so
     * they point at the holder bound last and are uninitialized before the first bind.
     */
    private lateinit var userImage : ImageView
    private lateinit var userName :TextView
    private lateinit var rootLyt : RelativeLayout
    private lateinit var contributionAmount : TextView

    private lateinit var shimmerLayout: ShimmerLayout

    /**
     * Several reads use !!, so a null createdDate throws NullPointerException here, as does a null
     * collected or goal amount on the goal-based path or a null expirationDate on the time-based
     * path.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        userImage = viewHolder.itemView.findViewById(R.id.chipUserImage)
        userName = viewHolder.itemView.findViewById(R.id.chipUserName)
        rootLyt = viewHolder.itemView.findViewById(R.id.rootLyt)
        contributionAmount = viewHolder.itemView.findViewById(R.id.contributionAmount)
        shimmerLayout = viewHolder.itemView.findViewById(R.id.shimmer_layout)

        // Shows and animates the placeholder, which stays until the task posted by updateLayout
        // hides it.
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).visibility = View.VISIBLE
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).startShimmerAnimation()
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).setShimmerAnimationDuration(700)

        viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).text =  "Rs. ${CommonUtils.formatCurrency(response.collectedAmount)}"
        val collectedAmountView = viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount)
        // Stores the view's original text colors in a tag on its first binding and reapplies them
        // on every binding, which undoes the highlight the completed case below may have left on a
        // recycled view.
        if (collectedAmountView.getTag(R.id.collectedAmount) == null) collectedAmountView.setTag(R.id.collectedAmount, collectedAmountView.textColors)
        collectedAmountView.setTextColor(collectedAmountView.getTag(R.id.collectedAmount) as ColorStateList)
        viewHolder.itemView.findViewById<TextView>(R.id.chipTitle).text = response.title
        viewHolder.itemView.findViewById<TextView>(R.id.chipDate).text = CommonUtils.formatDate(response.createdDate!!, "dd MMM yyyy")
        viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).text = response.status
        // The badge starts hidden, and only the status values matched at the end show it again, so
        // any other status leaves it hidden.
        viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).visibility = View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_greenblue))
        // The goal-based branch runs only when expiryByDate is exactly false; true or null takes
        // the time-based branch.
        if(response.expiryByDate==false){
            // This is the share of the goal collected. For example, collected 250 and goal 1000
            // give 25, which is shown as 25% and used as the progress value.
            val percentageValue: Float = response.collectedAmount!!.toFloat() / response.goalAmount!!.toFloat() * 100
            viewHolder.itemView.findViewById<TextView>(R.id.percentageCollected).text = "${percentageValue.toInt()}%"
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = percentageValue.toInt()
            viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Rs. ${CommonUtils.formatCurrency(response.goalAmount)}"
            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_progress)
            // Reaching or exceeding the goal marks the row Completed and highlights the collected
            // amount and its label.
            if(response.collectedAmount!!.toDouble() >= response.goalAmount!!.toDouble()){
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Amount"
                viewHolder.itemView.findViewById<TextView>(R.id.collectedAmount).setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_greenblue))
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_greenblue))
                viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Completed"
            }
            else{

                // Age of the entry in milliseconds since createdDate, used to time out goal-based
                // entries that have not reached their goal.
                val difference = System.currentTimeMillis() - response.createdDate!!

                // toDays truncates, so an entry 29.9 days old still shows the goal amount, and one
                // 30 days old or more shows Expired with an empty caption.
                if(TimeUnit.MILLISECONDS.toDays(difference) >= 30) {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = ""
                    viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
                    viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"
                }

                else {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Goal Amount"
                    viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
                    viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"
                }

            }

        }else{
            viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).setTextColor(Color.parseColor("#929090"))
            viewHolder.itemView.findViewById<TextView>(R.id.lbl_collected).text = "Collected"
            // This is the elapsed share of the window from createdDate to expirationDate. For
            // example, created at 0, expiring at 100 hours and now at 25 hours gives 25%. After
            // expiry it exceeds 100, and the progress bar clamps it to its maximum while the text
            // shows the raw figure.
            val percentageValue: Float = (System.currentTimeMillis() - response.createdDate!!).toFloat() / (response.expirationDate!!-response.createdDate!!) * 100
            viewHolder.itemView.findViewById<TextView>(R.id.percentageCollected).text = "${percentageValue.toInt()}%"
            viewHolder.itemView.findViewById<ProgressBar>(R.id.chipPercentageProgressBar).progress = percentageValue.toInt()

            viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_chipin_time_clock)
            // When hoursLeft is null, the countdown texts and icon keep whatever they held before.
            response.hoursLeft?.let {
                // Zero or negative hours count as expired and switch to the collected-time icon.
                if (it <= 0) {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = ""
                    viewHolder.itemView.findViewById<ImageView>(R.id.fixedOrTimeImage).setImageResource(R.drawable.ic_time_based_collected)
                }

                else if (it in 1..24) {
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "$it Hours left"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "to completion"
                }

                else{
                    // Beyond a day, hours are divided into days. For example, 48 hours gives 2 and
                    // the plural label, while a count of 1 uses the singular.
                    val days = it/24
                    val remainder = if (days > 1) "days left" else "day left"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "$days $remainder"
                    viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "to completion"

                }
            }
        }

        // Fixed contributions show the per-person amount. Otherwise the row shows the amount this
        // user contributed, or an empty string when that is null or blank, so a recycled row does
        // not keep an older amount.
        if (response.contributionType == ContributionType.FIXED.toString()) {
            viewHolder.itemView.findViewById<TextView>(R.id.contributionAmount).text = "Rs. ${CommonUtils.formatCurrency(response.contributionPerPerson)}"
        }
        else {
            if (!response.contributedAmount.isNullOrBlank()) viewHolder.itemView.findViewById<TextView>(R.id.contributionAmount).text = "Rs. ${CommonUtils.formatCurrency(response.contributedAmount)}"
            else viewHolder.itemView.findViewById<TextView>(R.id.contributionAmount).text = ""
        }

        // This runs after the progress branches, so an EXPIRED status overwrites whatever
        // countdown or goal text they set with Expired and Time's Up.
        when (response.status)
        {
            "EXPIRED" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                    this.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    this.setTextColor(viewHolder.itemView.resources.getColor(R.color.red))
                    this.text = "Expired"
                    this.visibility = View.VISIBLE
                }
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmount).text = "Expired"
                viewHolder.itemView.findViewById<TextView>(R.id.hoursOrGoalAmountTxt).text = "Time's Up"
            }
            "OPEN" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ongoing,0,0,0)
                    this.setTextColor(Color.parseColor("#1b75bc"))
                    this.text = "Pending"
                    this.visibility = View.VISIBLE
                }
            }
            "PAID","CONTRIBUTED" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paid,0,0,0)
                    this.setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_greenblue))
                    this.text = "Paid"
                    this.visibility = View.VISIBLE
                }
            }
            "DECLINED" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.chipInStatus).apply {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_declined,0,0,0)
                    this.setTextColor(viewHolder.itemView.resources.getColor(R.color.red))
                    this.text = "Declined"
                    this.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Groupie inflates this layout for the row's view holder.
     */
    override fun getLayout(): Int {
        return R.layout.chip_in_received_item
    }

    /**
     * Call this only after bind, since it uses the views cached there. The image loads
     * immediately, and the other updates are posted to the shimmer view and run after preloadDelay
     * milliseconds. With the default of 0 they still wait in the message queue instead of running
     * inline.
     */
    fun updateLayout(context: Context,uiUser: UIUser,preloadDelay:Long = 0){
        ImageLoader.loadProfileImage(uiUser, userImage)
        shimmerLayout.postDelayed({
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmerAnimation()

            // isOpened true gives a white background, while false or null uses the unopened color.
            if (response.isOpened == true) rootLyt.setBackgroundColor(context.resources.getColor(R.color.white))
            else rootLyt.setBackgroundColor(context.resources.getColor(R.color.unOpened_item_color_1))

            userName.text = uiUser.name
        },preloadDelay)

    }
}
