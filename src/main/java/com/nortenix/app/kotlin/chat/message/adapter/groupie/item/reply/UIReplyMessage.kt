/*
 * Builds the view model for a reply message from values stored on the message under string keys:
 * who was replied to, plus the text, icon and thumbnail of the quoted message. The constructor
 * first resolves replyToUser, then looks up the quoted message locally by entity id and, if found,
 * fills the fields through setReplyData. Otherwise it rebuilds a Message from JSON embedded under
 * "reply-to-message-body", and failing that, it reads flat snippet keys. ReplyBaseItem reads these
 * fields while binding.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.MessageModelJava

import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.common.utils.MyTrueTimeRx

import java.util.Date

open class UIReplyMessage(var rMessage: Message) : UIBaseMessage(rMessage) {

    /**
     * These fields are filled only during construction, by whichever init path runs.
     */
    var replyToUser: UIUser? = null
    var replyToMessage: Message? = null
    var replyToMessageText: String? = null
    var replyToMessageIconResId: Int? = null
    var replyToMessageThumbnail: String? = null

    init {
        // The "reply-user" value must be a String; the hard cast throws for a missing or
        // non-String value.
        val replyUser = rMessage.valueForKey("reply-user") as String

        if (ChatHelper.getCurrentUser()?.entityID == replyUser) {
            replyToUser = ChatHelper.getCurrentUser()
        } else {
            // A known contact is preferred; otherwise an entity user is fetched or created for the
            // id and converted.
            val contact = ChatHelper.getContactByEntityId(replyUser)

            replyToUser = if (contact == null) {
                UIUser.convert(
                    ChatHelper.fetchOrCreateEntityUser(
                        replyUser
                    )
                )
            } else {
                contact
            }
        }

        // The entity id must be present, because of the !!. A locally stored message takes
        // priority over any data embedded in this message.
        ChatHelper.getMessageByEntityId(getReplyToMessageEntityId()!!)?.let {
            replyToMessage = it
            setReplyData(replyToMessage!!)
        } ?: run {
            extractReplyDataFromMessage()
        }
    }

    fun getReplyToMessageEntityId(): String? {

        // Returns null when the key is missing or its value is not a String.
        return rMessage.valueForKey("reply-to_message-entity-id") as? String
    }

    private fun extractReplyDataFromMessage() {

        rMessage.valueForKey("reply-to-message-body")?.let { json ->
            var replyMessageModelJava = Gson().fromJson(json as String?, MessageModelJava::class.java)
            // The rebuilt message is marked Delivered and not existing locally, and its creation
            // date is taken from MyTrueTimeRx.
            var replyToMessage = Message()
            with(replyToMessage) {
                entityID = replyMessageModelJava.entityID
                textString = replyMessageModelJava.textString
                date =
                    Date(replyMessageModelJava.messageDateMs)
                senderId = replyMessageModelJava.senderId
                threadId = replyMessageModelJava.threadId
                type = replyMessageModelJava.type
                messageStatus =
                    MessageSendStatus.Delivered
                createdDate = Date(MyTrueTimeRx.now().time)
                existsLocally = false
                text
                // Copies every key from the model's json map onto the rebuilt message, storing
                // each non-null value via toString.
                replyMessageModelJava.json.keys.forEach {

                    replyMessageModelJava.valueForKey(it)?.let { value ->
                        setValueForKey(value.toString(), it)
                    }
                }
            }
            setReplyData(replyToMessage)
        } ?: run {
            // The icon id is stored as a string: blank counts as absent, "123" becomes 123, and
            // non-numeric text makes toInt throw.
            replyToMessageIconResId = rMessage.stringForKey("reply-original-message-type-icon")?.takeIf {
                    s -> s.isNotBlank()
            }?.toInt()

            replyToMessageThumbnail = rMessage.valueForKey("reply-original-message-thumbnail") as? String
            replyToMessageText = rMessage.valueForKey("reply-original-message-snippet") as? String
        }
    }

    /**
     * Dispatches to the type-specific initializer for each listed type; any other type gets the
     * fixed placeholder text.
     */
    private fun setReplyData(message: Message) {
        when (message.messageType) {
            MessageType.Text -> {
                initForMessageTypeText(message)
            }
            MessageType.Location -> initForMessageTypeLocation(message)
            MessageType.Image -> initForMessageTypeImage(message)
            MessageType.Audio -> initForMessageTypeAudio(message)
            MessageType.Video -> initForMessageTypeVideo(message)
            MessageType.Sticker ->
                initForMessageTypeSticker(message)
            MessageType.File -> initForMessageTypeFile(message)
            MessageType.Link -> initForMessageTypeLink(message)
            MessageType.Custom -> initForMessageTypeCustom(message)
            MessageType.Contact ->
                initForMessageTypeContact(message)
            MessageType.Reply ->
                initForMessageTypeReply(message)
            else -> {
                UITextMessage.convert(message)
                replyToMessageText = "Original message not found."
            }
        }
    }

    companion object {
        /**
         * Same as calling the constructor directly.
         */
        fun convert(message: Message): UIReplyMessage {
            return UIReplyMessage(message)
        }
    }
}
