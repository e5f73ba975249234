/*
 * Shared static helpers for chat items: formatting a timestamp as a time or as a date only,
 * deciding whether a message came from someone else, and setting text whose layout is measured
 * ahead of drawing.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item

import androidx.core.widget.TextViewCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.helper.dateFormatDateOnly
import com.nortenix.app.kotlin.chat.message.adapter.helper.dateFormatMsgTime
import java.util.Date

open class BaseItemUtils {

    companion object {
        private val TAG = BaseItemUtils::class.java.simpleName
        fun getDate(timestamp: Long): String {
            return dateFormatMsgTime.format(Date(timestamp))
        }

        fun getDateOnly(timestamp: Long): String {
            return dateFormatDateOnly.format(Date(timestamp))
        }

        fun isIncoming(chatMessage: Message): Boolean {
            val user = chatMessage.getSender()
            // A message with no sender counts as outgoing.
            return user != null && !user.isMe()
        }

        fun setTextFuture(textView: AppCompatTextView, text: String) {
            // The view's text metrics are captured now, so its text style must already be set; the
            // null executor leaves the choice of background thread to the library.
            textView.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                            text, TextViewCompat.getTextMetricsParams(textView), null
                    )
            )
        }
    }
}
