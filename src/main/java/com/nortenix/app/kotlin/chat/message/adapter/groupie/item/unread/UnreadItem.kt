package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.unread

import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.xwray.groupie.ViewHolder

/**
 * The "unread messages" divider placed after the first unread message; it shows the count of
 * messages after it and reacts to no taps.
 */
class UnreadItem(val unreadMessage: UIBaseMessage) : BaseItem(unreadMessage) {

    override fun isClickable(): Boolean = false

    override fun isLongClickable(): Boolean = false

    override fun getLayout(): Int = R.layout.list_item_unread_message

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val count = unreadMessage.unreadMessageCount
        viewHolder.itemView.findViewById<TextView>(R.id.textViewUnreadCount).text =
            viewHolder.itemView.resources.getQuantityString(R.plurals.unread_messages_count, count, count)
    }
}
