/*
 * Wraps a chat message as a group system event and builds its display string once, at
 * construction. The sender is named "You" when it is the current user, and the numeric event code
 * comes from the message's "sys-msg-type" value. The sender name is then filled into the template
 * text with String.format, and for added or removed events from someone else the current user's
 * name after the verb becomes "you".
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage

/**
 * As a data class, equals and hashCode use only sMessage, not the derived formattedText or type.
 */
data class UISystemMessage(val sMessage: Message): UITextMessage(sMessage) {

    var formattedText : String? = null
    var type : Int? = null
    private var senderName: String
    companion object {

        fun convert(message: Message) : UISystemMessage {
            return UISystemMessage(message)
        }

    }

    init {
        val sender = message.sender
        senderName = if (sender != null && sender.isMe) "You" else ChatHelper.getUserDisplayName(message.sender)
        val type = sMessage.valueForKey("sys-msg-type")
        if(type != null) {
            // A non-numeric code makes toInt() throw NumberFormatException.
            this.type = type.toString().toInt()
        }
        // text was already filled by UITextMessage's init, which runs first. When it is null,
        // formattedText stays null.
        text?.let {
            // Codes of SystemMessageType
            when(this.type){
                0 -> { // GroupCreated
                    formattedText = String.format(it, senderName)
                }
                2 -> { // GroupNameChanged
                    formattedText = String.format(it, senderName)
                }
                1 -> { // GroupPictureChanged
                    formattedText = String.format(it, senderName)
                }
                5 -> { // GroupMemberLeft
                    formattedText = String.format(it, senderName)
                }
                3 -> { // GroupMemberAdded
                    formattedText = String.format(it, senderName)
                    // The != true test also matches a null sender, so events without a sender get
                    // the "you" rewrite too.
                    if (sender?.isMe != true) {
                        // Refer to the current user as "you" after the verb
                        formattedText = formattedText!!.substringBefore("added") +
                                "added" +
                                formattedText!!.substringAfter("added").replaceFirst(ChatHelper.getCurrentUser()!!.name!!, "you")
                    }
                }
                4 -> { // GroupMemberRemoved
                    formattedText = String.format(it, senderName)
                    if (sender?.isMe != true) {
                        formattedText = formattedText!!.substringBefore("removed") +
                                "removed" +
                                formattedText!!.substringAfter("removed").replaceFirst(ChatHelper.getCurrentUser()!!.name!!, "you")
                    }
                }
                else -> {
                    formattedText = it
                }

            }
        }
    }

}
