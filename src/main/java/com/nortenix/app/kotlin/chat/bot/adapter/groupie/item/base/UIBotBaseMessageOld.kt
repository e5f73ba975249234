/*
 * Holds the display state of one bot chat message: its creation time, send status, entity and
 * sender ids, top margin and bubble shape. setItemChatBubbleBackground reads three position flags
 * from a Message by key. From those flags and the message's direction it sets bubbleBgResId to an
 * entry of drawableSparseArray and picks the matching MessageFrame. Until that runs, the defaults
 * are TOP_LEFT, a text message type and a background hint of 1.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.base

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils
import com.nortenix.app.kotlin.chat.message.adapter.helper.drawableSparseArray
import com.nortenix.app.kotlin.chat.message.adapter.helper.MessageFrame
import com.nortenix.common.utils.TimeUtils

import timber.log.Timber

open class UIBotBaseMessageOld {


    var createdAt: Long = System.currentTimeMillis()

    /**
     * This is formatted again on every read, so it follows any later change to createdAt.
     */
    val createdAtFormatted: String
        get() = TimeUtils.getTime(createdAt)


    var messageFrame = MessageFrame.TOP_LEFT
    var messageType = MessageType.Text

    var status: MessageSendStatus? = null

    var entityId: String? = null

    var senderId: Long? = null

    var topMargin = 0

    /** Bubble background hints  */
    var bubbleBgResId = 1
    /** Bubble shape  */

    var showBottomBubble: Boolean = false
    var showMiddleBubble: Boolean = false
    var showTopBubble: Boolean = false

    private fun setItemChatBubbleBackground(message: Message) {
        // toBoolean() is true only for the text "true" in any letter case, so any other value
        // leaves that flag false. An exception is only logged, and flags assigned before it keep
        // their new values.
        try {
            showBottomBubble =
                message.valueForKey("messageBubbleIsBottom").toString().toBoolean()
            showMiddleBubble =
                message.valueForKey("messageBubbleIsMiddle").toString().toBoolean()
            showTopBubble =
                message.valueForKey("messageBubbleIsTop").toString().toBoolean()
        } catch (e: Exception) {
            Timber.tag("UIBaseMessage").d(e)
        }
        // Top takes priority over middle, and middle over bottom; with no flag set the bubble is
        // normal. Incoming messages use keys 1 to 4 and outgoing ones keys 5 to 8. For example,
        // top=false and middle=true on an incoming message give key 2 and MIDDLE_LEFT.
        if (showTopBubble) {
            if (BaseItemUtils.isIncoming(message)) {
                bubbleBgResId = drawableSparseArray[1]
                messageFrame = MessageFrame.TOP_LEFT
            } else {
                bubbleBgResId = drawableSparseArray[5]
                messageFrame = MessageFrame.TOP_RIGHT
            }
        } else if (showMiddleBubble) {
            if (BaseItemUtils.isIncoming(message)) {
                bubbleBgResId = drawableSparseArray[2]
                messageFrame = MessageFrame.MIDDLE_LEFT
            } else {
                bubbleBgResId = drawableSparseArray[6]
                messageFrame = MessageFrame.MIDDLE_RIGHT
            }
        } else if (showBottomBubble) {
            if (BaseItemUtils.isIncoming(message)) {
                bubbleBgResId = drawableSparseArray[3]
                messageFrame = MessageFrame.BOTTOM_LEFT
            } else {
                bubbleBgResId = drawableSparseArray[7]
                messageFrame = MessageFrame.BOTTOM_RIGHT
            }
        } else {
            if (BaseItemUtils.isIncoming(message)) {
                bubbleBgResId = drawableSparseArray[4]
                messageFrame = MessageFrame.NORMAL_LEFT
            } else {
                bubbleBgResId = drawableSparseArray[8]
                messageFrame = MessageFrame.NORMAL_RIGHT
            }
        }
    }

}
