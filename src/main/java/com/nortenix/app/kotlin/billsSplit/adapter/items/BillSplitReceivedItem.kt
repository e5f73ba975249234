/*
 * Renders one incoming bill split row in a Groupie list, in two stages. bind fills in the date,
 * shared amount and description. It also greys out text and shows a closed label when the split is
 * deleted, caches view references in lateinit fields and starts a shimmer placeholder.
 * updateLayout is called later with the sender's UIUser and reuses those cached views, so it may
 * only run after bind. It loads the avatar and, after preloadDelay milliseconds, hides the
 * shimmer, picks the background by opened state and shows the name.
 */
package com.nortenix.app.kotlin.billsSplit.adapter.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import io.supercharge.shimmerlayout.ShimmerLayout

class BillSplitReceivedItem(
        billSplit: BillSplit) : BillSplitBaseItem(billSplit) {

    /**
     * Views cached by bind for later use in updateLayout; reading them before bind has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootLyt: RelativeLayout
    private lateinit var userImage: ImageView
    private lateinit var userName: TextView
    private lateinit var amount: TextView
    private lateinit var shimmerLayout: ShimmerLayout


    override fun bind(viewHolder: ViewHolder, position: Int) {

        rootLyt = viewHolder.itemView.findViewById(R.id.rootLyt)
        userImage = viewHolder.itemView.findViewById(R.id.userImage)
        userName = viewHolder.itemView.findViewById(R.id.userName)
        amount = viewHolder.itemView.findViewById(R.id.amount)
        shimmerLayout = viewHolder.itemView.findViewById(R.id.shimmer_layout)


        val context = viewHolder.itemView.context

        // The shimmer is shown and animated on every bind, and only updateLayout stops it, so the
        // row stays in its placeholder state until that call.
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout)
                .visibility = View.VISIBLE
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout)
                .setShimmerAnimationDuration(700)
        viewHolder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout)
                .startShimmerAnimation()
        viewHolder.itemView.findViewById<TextView>(R.id.dateAndTime).run {
            text = CommonUtils.formatDate(billSplit.creationTime,"dd MMM yyyy")
        }
        viewHolder.itemView.findViewById<TextView>(R.id.amount).apply {
            // Shows sharedAmount rather than amount, prefixed with the currency text.
            text = "Rs.  " + CommonUtils.formatCurrency(billSplit.sharedAmount)
        }
        viewHolder.itemView.findViewById<TextView>(R.id.descriptionView).apply {
            text =billSplit.description
        }
        // Both branches set every text color and the closed label's visibility, because row views
        // are reused and would otherwise keep a previous item's grey text or label.
        if (billSplit.isDeleted) {
            viewHolder.itemView.findViewById<TextView>(R.id.bills_closed_txt).apply {
                visibility = View.VISIBLE
            }
            viewHolder.itemView.findViewById<TextView>(R.id.amount).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))
            }
            viewHolder.itemView.findViewById<TextView>(R.id.descriptionView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))

            }
            viewHolder.itemView.findViewById<TextView>(R.id.userName).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))
            }
            viewHolder.itemView.findViewById<TextView>(R.id.dateAndTime).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))
            }
           viewHolder.itemView.findViewById<TextView>(R.id.bills_closed_txt).apply {
               setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))
           }
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.bills_closed_txt).apply {
                visibility = View.GONE
            }
            viewHolder.itemView.findViewById<TextView>(R.id.amount).apply {
                setTextColor(ContextCompat.getColor(context, R.color.ux_text_color_2))
            }
            viewHolder.itemView.findViewById<TextView>(R.id.descriptionView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.ux_text_color_grey2))
            }
            viewHolder.itemView.findViewById<TextView>(R.id.userName).apply {
                setTextColor(ContextCompat.getColor(context, R.color.ux_text_color_5))
            }
            viewHolder.itemView.findViewById<TextView>(R.id.dateAndTime).apply {
                setTextColor(ContextCompat.getColor(context, R.color.ux_text_color_2))
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.bill_split_received_list_item
    }

    /**
     * The avatar loads at once, while the rest of the update waits for preloadDelay; the default 0
     * still posts the block to the view's message queue rather than running it inline.
     */
    fun updateLayout(context: Context, uiUser: UIUser, preloadDelay: Long = 0) {
        ImageLoader.loadProfileImage(uiUser, userImage)
        shimmerLayout.postDelayed({
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmerAnimation()
            // isOpened must be non-null here, or the !! throws inside the posted block; opened
            // rows get a white background and unopened rows the highlight color.
            if (billSplit.isOpened!!) {
                rootLyt.setBackgroundColor(context.resources.getColor(R.color.white))
            } else if (!billSplit.isOpened!!) {
                rootLyt.setBackgroundColor(context.resources.getColor(R.color.unOpened_item_color_1))
            }
            // The name is set only after the delay, so until then userName keeps whatever text the
            // view already held.
            userName.text = uiUser.name
        }, preloadDelay)
    }
}
