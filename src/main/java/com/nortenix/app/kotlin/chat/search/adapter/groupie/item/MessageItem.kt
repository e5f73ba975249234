/*
 * Binds one matched message as a conversation-style row: its date, the chat's picture and title,
 * and a preview line with the search term marked. Private group threads take the picture and title
 * from the thread; other threads use the first other chat user. Row identity for diffing rests
 * only on message.id.
 */
package com.nortenix.app.kotlin.chat.search.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.weldania.core.interfaces.ThreadType
import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system.UISystemMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.TimeUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MessageItem constructor(val message : UIBaseMessage) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.txtLastMessageTime).text = TimeUtils.getDialogLastMessageDate(message.dbMessage.date.time)
        // The type icon and attachment sign of the shared conversation layout are hidden on every
        // search row.
        viewHolder.itemView.findViewById<ImageView>(R.id.imgLastMessageType).visibility = View.GONE
        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.GONE

        if (message.dbMessage.thread.type == ThreadType.PrivateGroup) {
            ImageLoader.loadConversationImage(UIConversation.convert(message.dbMessage.thread), viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
            viewHolder.itemView.findViewById<TextView>(R.id.txtTitle).text = message.dbMessage.thread.name
        } else {
            // firstOrNull gives null when the thread has no other users, and that null is then
            // passed on to the image loader and name lookup.
            val otherUser = ChatHelper.getOtherChatUsers(message.dbMessage.thread.users).firstOrNull()
            ImageLoader.loadProfileImage(otherUser, viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
            viewHolder.itemView.findViewById<TextView>(R.id.txtTitle).text = ChatHelper.getUserDisplayName(otherUser)
        }
        when {

            message is UISystemMessage -> {
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtLastMessage).text = Helper.highlightText(message.formattedText, highlightedString = message.highlightedText)

            }
            (message.dbMessage.thread.type == ThreadType.PrivateGroup) -> {
                val sender = message.dbMessage.sender
                viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtLastMessage).text = Helper.highlightText(ChatHelper.getUserDisplayName(sender) + ": " + message.dbMessage.textString, highlightedString = message.highlightedText)
            }
            else -> {
                //Show You if payload sender is me
                if (message.dbMessage.sender.isMe) {
                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtLastMessage).text = Helper.highlightText("You: " + message.dbMessage.textString, highlightedString = message.highlightedText)
                } else {
                    // The !! throws NullPointerException when textString is null.
                    viewHolder.itemView.findViewById<EmoticonTextView>(R.id.txtLastMessage).text = Helper.highlightText(message.dbMessage.textString!!, highlightedString = message.highlightedText)

                }
            }

        }

    }

    override fun getLayout() = R.layout.item_conversation

    /**
     * Two rows are equal when their messages share an id, whatever their highlight text.
     */
    override fun equals(other: Any?): Boolean {
        return other is MessageItem
                && message.id == other.message.id
    }


    /**
     * Combines the message's hash with TAG's, using the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result =  message.hashCode()
        result = 31 * result + TAG.hashCode()
        return result
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>?): Boolean {
        return other is MessageItem
                && message.id == other.message.id
    }




    companion object {
        /**
         * The simple name of TextItemLeft, identical for every instance, so it adds the same
         * constant to each hashCode.
         */
        private val TAG = TextItemLeft::class.java.simpleName
    }


}
