/*
 * Adapts a Groupie list of voice message items for a RecyclerView with sticky date headers. Every
 * position is cast to VoiceBaseItem and its sent date is read, so each item must be one and must
 * carry a non-null date. Dates appear in two places: the sticky-header library asks for header ids
 * and header views, and onBindViewHolder also shows an inline header inside an item whose day
 * differs from the item before it. Each item is told when its view is attached and when that view
 * is recycled.
 */
package com.nortenix.app.kotlin.chat.voice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class UserMessageGroupAdapter : GroupAdapter<ViewHolder>(), StickyRecyclerHeadersAdapter<ViewHolder> {

    /**
     * Header ids are derived from the sent time through TimeUtils, so positions that get the same
     * id share one sticky header.
     */
    override fun getHeaderId(position: Int): Long =
        TimeUtils.getDateAsHeaderId((getItem(position) as VoiceBaseItem).audioMsg.dSentDate!!.time)


    fun updateMessage(position: Int, message: UIBaseMessage) {
        (getItem(position) as VoiceBaseItem).audioMsg = message as UIAudioMessage
        // Because a payload is passed, RecyclerView hands it to onBindViewHolder in payloads
        // rather than doing a plain full rebind. The message must be a UIAudioMessage or the cast
        // throws.
        notifyItemChanged(position, 1000)
    }

    override fun onBindHeaderViewHolder(viewholder: ViewHolder?, position: Int) {
        val audioBaseMessage = getItem(position) as VoiceBaseItem
        if (viewholder != null) {
            // The header text is laid out ahead of time using the view's own text metrics, and
            // setTextFuture waits for that result when the view is measured.
            viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview).setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    TimeUtils.getHeaderDate(audioBaseMessage.audioMsg.dSentDate!!.time),
                    TextViewCompat.getTextMetricsParams(viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview)),
                    null
                )
            )
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        val view =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_chat_message_header, parent, false)
        return ViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val item = getItem(holder)
        if (item is VoiceBaseItem) item.attachToView()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        val item = getItem(holder)
        // Detach is paired with recycling, not with leaving the window, so a view that scrolls off
        // screen but is held for reuse stays attached to its item.
        if (item is VoiceBaseItem) item.detachFromView()
        super.onViewRecycled(holder)
    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val item = this.getItem(position) as VoiceBaseItem
        val item2 = if (position > 0) this.getItem(position - 1) as VoiceBaseItem else null
        // Reset first because a recycled view may still show a header from an earlier binding;
        // position 0 has no previous item and keeps it hidden.
        holder.itemView.findViewById<View>(R.id.viewTimeHeader).visibility = View.GONE
        if (item2 != null)
            // For example, if item 4 was sent on one day and item 5 on the next, item 5 shows its
            // own date, while two items from the same day show no inline header.
            if (TimeUtils.getDate(item.audioMsg.dSentDate?.time!!) != TimeUtils.getDate(item2.audioMsg.dSentDate?.time!!)) {
                holder.itemView.findViewById<View>(R.id.viewTimeHeader).findViewById<AppCompatTextView>(
                        R.id.header_date_textview
                    ).setTextFuture(
                        PrecomputedTextCompat.getTextFuture(
                            TimeUtils.getHeaderDate(item.audioMsg.dSentDate!!.time),
                            TextViewCompat.getTextMetricsParams(
                                holder.itemView.findViewById<View>(
                                    R.id.viewTimeHeader
                                )
                                    .findViewById<AppCompatTextView>(R.id.header_date_textview)!!
                            ),
                            null
                        )
                    )
                holder.itemView.findViewById<View>(R.id.viewTimeHeader).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.viewTimeHeader).visibility = View.GONE
            }
    }
}
