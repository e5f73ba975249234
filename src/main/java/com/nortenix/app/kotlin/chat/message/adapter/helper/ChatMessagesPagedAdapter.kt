/*
 * Integer constants for the chat message list: view type codes, bubble background keys and action
 * codes.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object ChatMessagesPagedAdapter {
    /**
     * View type codes run from 0 to 20. After the system message at 0, each kind takes two
     * adjacent values: the odd value is the right-hand variant and the even value is the left-hand
     * one.
     */
    const val TYPE_SYSTEM_MESSAGE = 0
    const val TYPE_TEXT_RIGHT = 1
    const val TYPE_TEXT_LEFT = 2
    const val TYPE_ATTACH_RIGHT = 3
    const val TYPE_ATTACH_LEFT = 4
    const val TYPE_ATTACH_RIGHT_AUDIO = 5
    const val TYPE_ATTACH_LEFT_AUDIO = 6
    const val TYPE_ATTACH_RIGHT_VIDEO = 7
    const val TYPE_ATTACH_LEFT_VIDEO = 8
    const val TYPE_DOCUMENT_RIGHT_ATTACH = 9
    const val TYPE_DOCUMENT_LEFT_ATTACH = 10
    const val TYPE_CONTACT_RIGHT = 11
    const val TYPE_CONTACT_LEFT = 12
    const val TYPE_LINK_RIGHT = 13
    const val TYPE_LINK_LEFT = 14
    const val TYPE_MONEY_RIGHT = 15
    const val TYPE_MONEY_LEFT = 16
    const val TYPE_BILL_SPLIT_RIGHT = 17
    const val TYPE_BILL_SPLIT_LEFT = 18
    const val TYPE_STICKER_RIGHT = 19
    const val TYPE_STICKER_LEFT = 20
    /**
     * Keys into drawableSparseArray. Incoming bubbles use 1 to 4 and outgoing bubbles use 5 to 8,
     * in the order top, middle, bottom, normal, so each outgoing key equals its incoming key plus
     * 4. The same numbers also appear among the TYPE_ codes, so a value alone cannot tell the two
     * sets apart.
     */
    const val MSG_BG_CHAT_INCOMING_TOP = 1
    const val MSG_BG_CHAT_OUTGOING_TOP = 5
    const val MSG_BG_CHAT_INCOMING_MIDDLE = 2
    const val MSG_BG_CHAT_OUTGOING_MIDDLE = 6
    const val MSG_BG_CHAT_INCOMING_BOTTOM = 3
    const val MSG_BG_CHAT_OUTGOING_BOTTOM = 7
    const val MSG_BG_CHAT_INCOMING_NORMAL = 4
    const val MSG_BG_CHAT_OUTGOING_NORMAL = 8
    /**
     * ACTION_PROCESSING is -1, below every other action code; the remaining actions run from 0 to
     * 5.
     */
    const val ACTION_PROCESSING = -1
    const val ACTION_START_CHAT = 0
    const val ACTION_SEND_REQUEST = 1
    const val ACTION_CANCEL_REQUEST = 2
    const val ACTION_ACCEPT_REQUEST = 3
    const val ACTION_REMOVE_REQUEST = 4
    const val ACTION_VIEW_ALL = 5
}
