/*
 * Binds an incoming (left-side) bill-split bubble. It sets up the bubble background, time text and
 * status-sign views through the base reply item and applies the left-side binding. It then gives
 * the card's amount, status and icon views to the shared BillSplitItemHelper, which fills them
 * asynchronously from local and network payment request data.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.xwray.groupie.ViewHolder
import timber.log.Timber

class BillSplitItemLeft(private val  billSplitMessage: UIBillSplitMessage) : ReplyBaseItem(billSplitMessage) {
    private val TAG = BillSplitItemLeft::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val bubble = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val date = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val status = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        // The bubble, time and status views are handed to the base item before bindLeft, which
        // works on the bubble.
        init(bubble, date, status)
        super.bindLeft(viewHolder, position, true, null)
        // Verbose log of the whole message on every bind.
        Timber.tag(TAG).v("bind() : %s", billSplitMessage)
        // Rendering continues asynchronously; the views may be rebound before the data arrives,
        // which the helper detects through the amount view's tag.
        BillSplitItemHelper.getInstance().renderBillSplitItem(
            viewHolder.itemView.context,
            billSplitMessage,
            viewHolder.itemView.findViewById(R.id.textViewAmount),
            viewHolder.itemView.findViewById(R.id.textViewAmountTotal),
            viewHolder.itemView.findViewById(R.id.textViewStatus),
            viewHolder.itemView.findViewById(R.id.iconImageStatus),
            viewHolder.itemView.findViewById(R.id.iconImageNavigation),
            viewHolder.itemView.findViewById(R.id.lytBillSplit)
        )
    }

    /**
     * Left-side layout; it must contain every view id looked up in bind.
     */
    override fun getLayout(): Int {
        return R.layout.widget_bill_split_left
    }

}
