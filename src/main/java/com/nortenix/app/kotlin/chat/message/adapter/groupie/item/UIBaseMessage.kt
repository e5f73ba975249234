/*
 * Copies a stored message's id, dates, status, sender and type into fields a chat list item can
 * bind, and for messages that exist locally works out the bubble shape. Three flags saved on the
 * message say whether it sits at the top, middle or bottom of a run; combined with whether the
 * sender is someone else, they choose a frame and a background from drawableSparseArray.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils.Companion.getDate
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils.Companion.isIncoming
import com.nortenix.app.kotlin.chat.message.adapter.helper.MessageFrame
import com.nortenix.app.kotlin.chat.message.adapter.helper.drawableSparseArray
import timber.log.Timber
import java.util.Date

open class UIBaseMessage(val dbMessage: Message) {
    var id: Long? = null
    var sentDate: CharSequence? = null
    var dSentDate: Date? = null

    var messageType: MessageType
    var status: MessageSendStatus? = null
    var senderId: Long? = null
    var entityId: String? = null
    var showTopBubble = false
    var showMiddleBubble = false
    var showBottomBubble = false

    var messageFrame = MessageFrame.TOP_LEFT

    var bubbleBgResId = 1

    var unreadMessageCount = 0
    var topMargin = 0
    var highlightedText: String? = null

    init {
        messageType = MessageType.Text
        id = dbMessage.id
        // sentDate is the formatted display time, while dSentDate keeps the raw Date.
        sentDate = getDate(dbMessage.date.time)
        dSentDate = dbMessage.date
        status = dbMessage.messageStatus
        senderId = dbMessage.senderId
        entityId = dbMessage.entityID
        messageType = dbMessage.messageType

        // Without this step bubbleBgResId stays 1 and the frame stays TOP_LEFT.
        if (dbMessage.existsLocally) {
            setItemChatBubbleBackground(dbMessage)
        }
    }

    private fun setItemChatBubbleBackground(dbMessage: Message) {
        // A missing key reads as false; if parsing throws, flags parsed before the failure keep
        // their values and the rest stay false.
        try {
            showBottomBubble = dbMessage.valueForKey("messageBubbleIsBottom")?.toString()?.toBoolean()
                ?: false
            showMiddleBubble = dbMessage.valueForKey("messageBubbleIsMiddle")?.toString()?.toBoolean()
                ?: false
            showTopBubble = dbMessage.valueForKey("messageBubbleIsTop")?.toString()?.toBoolean()
                ?: false
        } catch (ex: Exception) {
            Timber.tag("UIBaseMessage").d(ex)
        }

        // Flags are checked top, then middle, then bottom, so a message flagged both top and
        // bottom gets the top frame; with none set it gets a NORMAL frame.
        if (showTopBubble) {
            // Incoming messages take keys 1 to 4 and left frames; all others, including those with
            // no sender, take 5 to 8 and right frames.
            if (isIncoming(dbMessage)) {
                bubbleBgResId = drawableSparseArray.get(1)
                messageFrame = MessageFrame.TOP_LEFT
            } else {
                bubbleBgResId = drawableSparseArray.get(5)
                messageFrame = MessageFrame.TOP_RIGHT
            }
        } else if (showMiddleBubble) {
            if (isIncoming(dbMessage)) {
                bubbleBgResId = drawableSparseArray.get(2)
                messageFrame = MessageFrame.MIDDLE_LEFT
            } else {
                bubbleBgResId = drawableSparseArray.get(6)
                messageFrame = MessageFrame.MIDDLE_RIGHT
            }
        } else if (showBottomBubble) {
            if (isIncoming(dbMessage)) {
                bubbleBgResId = drawableSparseArray.get(3)
                messageFrame = MessageFrame.BOTTOM_LEFT
            } else {
                bubbleBgResId = drawableSparseArray.get(7)
                messageFrame = MessageFrame.BOTTOM_RIGHT
            }
        } else {
            if (isIncoming(dbMessage)) {
                bubbleBgResId = drawableSparseArray.get(4)
                messageFrame = MessageFrame.NORMAL_LEFT
            } else {
                bubbleBgResId = drawableSparseArray.get(8)
                messageFrame = MessageFrame.NORMAL_RIGHT
            }
        }
    }

}
