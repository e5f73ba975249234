/*
 * Top-level read-only properties supply the chat list's bubble backgrounds, colours and date
 * formats. Each getter runs again on every read. Each read of drawableSparseArray,
 * dateFormatMsgTime, dateFormatDateOnly or dateFormatWithMonthName returns a new SparseIntArray or
 * SimpleDateFormat that no other caller holds. The colours are read from resources again on each
 * read.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

import android.util.SparseIntArray

import com.nortenix.app.R
import com.nortenix.common.utils.ResourceUtils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maps each MSG_BG_CHAT_* key to its drawable resource id. For example, key 5
 * (MSG_BG_CHAT_OUTGOING_TOP) gives R.drawable.msg_bg_chat_outgoing_top. Looking up a key that has
 * no entry returns SparseIntArray's default of 0.
 */
val drawableSparseArray: SparseIntArray
    get() = object : SparseIntArray() {
        init {
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_INCOMING_TOP, R.drawable.msg_bg_chat_incoming_top)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_OUTGOING_TOP, R.drawable.msg_bg_chat_outgoing_top)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_INCOMING_MIDDLE, R.drawable.msg_bg_chat_incoming_middle)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_OUTGOING_MIDDLE, R.drawable.msg_bg_chat_outgoing_middle)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_INCOMING_BOTTOM, R.drawable.msg_bg_chat_incoming_bottom)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_OUTGOING_BOTTOM, R.drawable.msg_bg_chat_outgoing_bottom)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_INCOMING_NORMAL, R.drawable.msg_bg_chat_incoming_normal)
            put(ChatMessagesPagedAdapter.MSG_BG_CHAT_OUTGOING_NORMAL, R.drawable.msg_bg_chat_outgoing_normal)
        }
    }

val colorItemSelection: Int
    get() = ResourceUtils.getColor(R.color.colorItemSelection)


/**
 * Twelve-hour time with an AM/PM marker. For example, 14:05 is formatted as 02:05 followed by the
 * default locale's PM text.
 */
val dateFormatMsgTime: SimpleDateFormat
    get() = SimpleDateFormat("hh:mm a", Locale.getDefault())


/**
 * Four-digit year, a space, two-digit month, a comma, a space and then a two-digit day.
 */
val dateFormatDateOnly: SimpleDateFormat
    get() = SimpleDateFormat("yyyy MM, dd", Locale.getDefault())


/**
 * Full month name in the default locale, followed by a two-digit day of the month.
 */
val dateFormatWithMonthName: SimpleDateFormat
    get() = SimpleDateFormat("MMMM dd", Locale.getDefault())

val colorTransparent: Int
    get() = ResourceUtils.getColor(R.color.transperant)
