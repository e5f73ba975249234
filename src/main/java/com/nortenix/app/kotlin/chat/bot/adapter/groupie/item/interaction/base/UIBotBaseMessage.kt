/*
 * Holds the display state of one chat message. The no-arg constructor gives defaults: a fresh
 * random session id, the current time for both dates, and the TOP_LEFT frame. The Message
 * constructor copies the stored fields, then derives the bubble position from three flags read by
 * key from the message. It picks a drawableSparseArray entry and a MessageFrame from that position
 * and from whether the message is incoming. getCreatedAtFormatted formats createdDate for display.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils
import com.nortenix.app.kotlin.chat.message.adapter.helper.MessageFrame
import com.nortenix.app.kotlin.chat.message.adapter.helper.drawableSparseArray
import com.nortenix.common.utils.TimeUtils
import timber.log.Timber
import java.util.Date
import java.util.UUID

open class UIBotBaseMessage() {
    var showBottomBubble: Boolean = false
    var showMiddleBubble = false
    var topMargin: Int = 0
    var topLineVisible = false
    var bottomLineVisible = false
    var showTopBubble = false
    var id: Long? = null
    var sentDate: CharSequence? = null
    var dSentDate: Date? = null
    var status: MessageSendStatus? = null
    var senderId: Long? = null
    /**
     * Stays at 1 unless the Message constructor replaces it with a drawableSparseArray entry.
     */
    var bubbleBgResId: Int = 1
    var messageFrame: MessageFrame = MessageFrame.TOP_LEFT
    var entityId: String? = null
    var messageType: MessageType = MessageType.Text
    var createdDate: Long = System.currentTimeMillis()
    /**
     * Each instance built without a stored message gets its own random session id, so two such
     * instances never share a session by default.
     */
    var sessionId: String = UUID.randomUUID().toString()
    var sessionStartDate: Long = System.currentTimeMillis()
    var highlightedText: String?=null

    constructor(dbMessage: Message) : this() {
        id = dbMessage.id
        // sentDate holds the formatted text; dSentDate keeps the raw Date for comparisons.
        sentDate = BaseItemUtils.getDate(dbMessage.date.time)
        dSentDate = dbMessage.date
        status = dbMessage.messageStatus
        senderId = dbMessage.senderId
        entityId = dbMessage.entityID
        messageType = dbMessage.messageType
        sessionId = dbMessage.sessionId
        sessionStartDate = dbMessage.sessionStartDate.time
        createdDate = dbMessage.createdDate.time
        setItemChatBubbleBackground(dbMessage)
    }


    /**
     * Sets showTopBubble, showMiddleBubble and showBottomBubble, then derives bubbleBgResId and
     * messageFrame from them.
     */
    private fun setItemChatBubbleBackground(message: Message) {
        // A flag is true only when its value's text reads "true" in any case; a missing key or
        // other text gives false. If a lookup throws, the flags read before it keep their values
        // and the rest keep their defaults.
        try {
            showBottomBubble = message.valueForKey("messageBubbleIsBottom")?.toString()?.toBoolean() ?: false
            showMiddleBubble = message.valueForKey("messageBubbleIsMiddle")?.toString()?.toBoolean() ?: false
            showTopBubble = message.valueForKey("messageBubbleIsTop")?.toString()?.toBoolean() ?:  false
        } catch (e: Exception) {
            Timber.tag("UIBaseMessage").d(e)
        }

        when {
            // The first true flag wins, in the order top, middle, bottom. For example, an incoming
            // message with both the top and bottom flags set gets key 1 and TOP_LEFT.
            showTopBubble -> when {
                // Incoming messages use keys 1 to 4 with LEFT frames; all others use keys 5 to 8
                // with RIGHT frames.
                BaseItemUtils.isIncoming(message) -> {
                    bubbleBgResId = drawableSparseArray.get(1)
                    messageFrame = MessageFrame.TOP_LEFT
                }
                else -> {
                    bubbleBgResId = drawableSparseArray.get(5)
                    messageFrame = MessageFrame.TOP_RIGHT
                }
            }
            showMiddleBubble -> when {
                BaseItemUtils.isIncoming(message) -> {
                    bubbleBgResId = drawableSparseArray.get(2)
                    messageFrame = MessageFrame.MIDDLE_LEFT
                }
                else -> {
                    bubbleBgResId = drawableSparseArray.get(6)
                    messageFrame = MessageFrame.MIDDLE_RIGHT
                }
            }
            showBottomBubble -> when {
                BaseItemUtils.isIncoming(message) -> {
                    bubbleBgResId = drawableSparseArray.get(3)
                    messageFrame = MessageFrame.BOTTOM_LEFT
                }
                else -> {
                    bubbleBgResId = drawableSparseArray.get(7)
                    messageFrame = MessageFrame.BOTTOM_RIGHT
                }
            }
            else -> when {
                // When no position flag is true, the message gets the NORMAL frame: key 4 if
                // incoming, key 8 otherwise.
                BaseItemUtils.isIncoming(message) -> {
                    bubbleBgResId = drawableSparseArray.get(4)
                    messageFrame = MessageFrame.NORMAL_LEFT
                }
                else -> {
                    bubbleBgResId = drawableSparseArray.get(8)
                    messageFrame = MessageFrame.NORMAL_RIGHT
                }
            }
        }
    }

    /**
     * createdDate is epoch milliseconds, taken from the message or from the construction time.
     */
    fun getCreatedAtFormatted(): String = TimeUtils.getTime(createdDate)
}
