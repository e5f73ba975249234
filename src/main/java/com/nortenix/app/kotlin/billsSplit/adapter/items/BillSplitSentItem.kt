/*
 * Renders one bill split that the current user created, in a single bind pass. The row shows the
 * current user's avatar, and userName carries the description. descriptionView and the paid
 * counter both start with the participant count. Text turns grey when the split is deleted, and in
 * either state the paid counter is then replaced by the number of paying participants or hidden.
 * Unlike the received row, nothing is deferred, so no later call is needed.
 */
package com.nortenix.app.kotlin.billsSplit.adapter.items

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

/**
 * billSplt is the same object passed to the base as billSplit, and bind reads it under both names.
 */
class BillSplitSentItem(val billSplt: BillSplit) : BillSplitBaseItem(billSplt) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context

        // The avatar comes from the signed-in user, not from any field of the split.
        val currentUser: UIUser? = ChatHelper.getCurrentUser()
        ImageLoader.loadProfileImage(currentUser, viewHolder.itemView.findViewById(R.id.userImage))

        viewHolder.itemView.findViewById<TextView>(R.id.userName).apply {
            text = billSplt.description
        }
        viewHolder.itemView.findViewById<TextView>(R.id.descriptionView).apply {

            text = "Shared with ${billSplt.participantCount}"
        }
        viewHolder.itemView.findViewById<TextView>(R.id.amount).apply {
            // Shows the full amount, not the sharedAmount used by the received row.
            text = "Rs. ${CommonUtils.formatCurrency(billSplt.amount)}"
        }

        // This text is provisional: both branches below overwrite it when paidParticipants is
        // above 0, or hide the view otherwise.
        viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
            text = "Shared with ${billSplt.participantCount}"
        }
        viewHolder.itemView.findViewById<TextView>(R.id.dateAndTime).run {
            text = CommonUtils.formatDate(billSplit.creationTime,"dd MMM yyyy")
        }
        // Both branches reset every color because row views are recycled; beyond the grey versus
        // normal palette, only the paid counter's color differs.
        if (billSplt.isDeleted) {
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
            viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_medium_grey))
            }
            // Example: paidParticipants = 3 shows "3 paid", while 0 hides the counter.
            if(billSplt.paidParticipants > 0){
                viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                    text = "${billSplt.paidParticipants} paid"
                    visibility = View.VISIBLE
                }
            }else{
                viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                    // INVISIBLE rather than GONE keeps the counter's space, so the row layout does
                    // not shift between items with and without payments.
                    visibility = View.INVISIBLE
                }
            }
        } else {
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
            viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                setTextColor(ContextCompat.getColor(context, R.color.dark_greenblue))
            }
            // Same paid-count rule as the deleted branch, with the counter in its normal color.
            if(billSplt.paidParticipants > 0){
                viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                    text = "${billSplt.paidParticipants} paid"
                    visibility = View.VISIBLE
                }
            }else{
                viewHolder.itemView.findViewById<TextView>(R.id.billsSplit_paidCount).apply {
                    visibility = View.INVISIBLE
                }
            }
        }



    }


    /**
     * Layout inflated for this row; it must contain every id looked up in bind.
     */
    override fun getLayout() = R.layout.item_billsplit_sent

}
