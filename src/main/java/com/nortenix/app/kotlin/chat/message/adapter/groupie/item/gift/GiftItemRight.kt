/*
 * Shows an outgoing gift envelope as a right-side chat bubble. bind() gives the bubble, timestamp
 * and tick-mark views to init, runs the shared right-bubble binding, and then passes the status
 * icon and amount text views to GiftItemRightHelper.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.xwray.groupie.ViewHolder

import timber.log.Timber

/**
 * Gift Item on Right
 */
class GiftItemRight(private var giftMessage: UIGiftMessage) : ReplyBaseItem(giftMessage) {

    private val TAG = GiftItemRight::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_gift_envelope_right
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val container = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val tvTimestamp: AppCompatTextView = viewHolder.itemView.findViewById(R.id.msg_text_time_attach)
        val imgTickMark: ImageView = viewHolder.itemView.findViewById(R.id.msg_signs_attach)
        // These views are handed over before bindRight runs, so the base binding has them when it
        // executes.
        init(container,tvTimestamp,imgTickMark)
        super.bindRight(viewHolder, position, true)
        Timber.tag(TAG).v("bind()")

        // Unlike the left item, only the status icon and amount views are passed here; the helper
        // takes the rest from the view holder and message.
        GiftItemRightHelper.instance.renderGiftItem(
            viewHolder.itemView.context,
            giftMessage,
            viewHolder,
            viewHolder.itemView.findViewById<ImageView>(R.id.iconImageStatus),
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewAmount)
        )
    }
}
