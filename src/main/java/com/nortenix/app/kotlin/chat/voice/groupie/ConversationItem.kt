/*
 * A list row for a conversation that shows its image, the first name taken from its title, and a
 * push-to-talk unread badge. It has no recorder. Its equality and hash code depend only on the
 * conversation's entityID, so two items for the same conversation count as the same row.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ConversationItem(val conversation: UIConversation) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.ptt_item_conversation
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        ImageLoader.loadConversationImage(conversation, viewHolder.itemView.findViewById(R.id.userImage))
        viewHolder.itemView.findViewById<TextView>(R.id.username).text = ChatHelper.getFirstName(conversation.title.toString())
        // A count of 3 shows "3"; any count of 0 or below hides the badge with GONE, so it takes
        // no space.
        val unreadCount = ChatHelper.getPttUnreadCount(conversation.id)
        if (unreadCount > 0) {
            viewHolder.itemView.findViewById<TextView>(R.id.txtUnreadCount).text = unreadCount.toString()
            viewHolder.itemView.findViewById<TextView>(R.id.txtUnreadCount).visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.txtUnreadCount).visibility = View.GONE
        }
    }

    /**
     * Only entityID is compared, so items with different titles or unread counts are still equal.
     * Two items whose entityIDs are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConversationItem

        if (conversation.entityID != other.conversation.entityID) return false

        return true
    }

    override fun hashCode(): Int {
        // This matches equals: a null entityID hashes to 0.
        return conversation.entityID?.hashCode() ?: 0
    }
}
