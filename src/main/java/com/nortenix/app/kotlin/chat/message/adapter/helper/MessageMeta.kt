/*
 * Groups compile-time string constants named for message type and bubble position metadata.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object MessageMeta {
    const val NORTENIX_MESSAGE_TYPE = "nortenixMessageType"

    const val REPLY_MESSAGE_TYPE = "replyMessageType"

    const val MESSAGE_BUBBLE_TYPE = "messageBubbleType"

    /**
     * Three bubble position constants, each with a distinct string value.
     */
    const val MESSAGE_BUBBLE_IS_TOP = "messageBubbleIsTop"
    const val MESSAGE_BUBBLE_IS_MIDDLE = "messageBubbleIsMiddle"
    const val MESSAGE_BUBBLE_IS_BOTTOM = "messageBubbleIsBottom"
}
