package com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.helper.dateFormatMsgTime
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Date

/**
 * One row of the conversation list: picture, title, last message, its time, the unread badge and
 * the muted mark. A tap on the picture is reported as VIEW_PICTURE, any other tap as OPEN_CHAT.
 */
class ConversationItem(val conversation: UIConversation) : Item<ViewHolder>() {

    enum class ActionType { OPEN_CHAT, VIEW_PICTURE }

    var actionType = ActionType.OPEN_CHAT

    /** A 1:1 chat with someone not yet a contact: the row asks for consent before chatting. */
    val isConsentNeeded: Boolean
        get() = conversation.type == ThreadType.Private1to1 &&
                ChatHelper.isConsentNeeded(conversation.otherUsers.firstOrNull()?.id)

    private var activated = false

    override fun getLayout(): Int = R.layout.item_conversation

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        itemView.isActivated = activated
        val picture = itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
        ImageLoader.loadConversationImage(conversation, picture)
        picture.setOnClickListener {
            actionType = ActionType.VIEW_PICTURE
            itemView.performClick()
            actionType = ActionType.OPEN_CHAT
        }
        itemView.findViewById<TextView>(R.id.txtTitle).text = conversation.title
        itemView.findViewById<TextView>(R.id.txtLastMessage).text = ChatHelper.getLastMessageSnippet(conversation).messageText
        itemView.findViewById<TextView>(R.id.txtTime).text =
            conversation.lastMessageTime?.let { dateFormatMsgTime.format(Date(it)) } ?: ""
        itemView.findViewById<TextView>(R.id.txtUnreadCount).apply {
            text = conversation.unreadCount.toString()
            visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
        }
        itemView.findViewById<View>(R.id.imgMuted).visibility = if (conversation.isMuted) View.VISIBLE else View.GONE
    }

    override fun bind(viewHolder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload is the updated conversation (see ConversationsPagedGroup); its fields are
        // copied in and the row rebound.
        (payloads.firstOrNull() as? UIConversation)?.let {
            conversation.title = it.title
            conversation.imageUrl = it.imageUrl
            conversation.unreadCount = it.unreadCount
            conversation.lastMessageTime = it.lastMessageTime
            conversation.lastMessage = it.lastMessage
            conversation.lastMessageType = it.lastMessageType
            conversation.isMuted = it.isMuted
            conversation.isMember = it.isMember
            conversation.users = it.users
        }
        bind(viewHolder, position)
    }

    fun setActivated(activated: Boolean) {
        this.activated = activated
        notifyChanged()
    }

    fun showMutedIndicator() {
        conversation.isMuted = true
        notifyChanged()
    }

    fun hideMutedIndicator() {
        conversation.isMuted = false
        notifyChanged()
    }

    /**
     * Shows the time of the last message afresh on the attached row (in place: the row is attached
     * during a layout, when the adapter may not be notified).
     */
    fun updateLastMessageTime(viewHolder: ViewHolder) {
        viewHolder.itemView.findViewById<TextView>(R.id.txtTime)?.text =
            conversation.lastMessageTime?.let { dateFormatMsgTime.format(Date(it)) } ?: ""
    }

    fun setUnreadCount(count: Int) {
        conversation.unreadCount = count
        notifyChanged()
    }

    override fun equals(other: Any?): Boolean =
        other is ConversationItem && other.conversation.entityID == conversation.entityID

    override fun hashCode(): Int = conversation.entityID?.hashCode() ?: 0
}
