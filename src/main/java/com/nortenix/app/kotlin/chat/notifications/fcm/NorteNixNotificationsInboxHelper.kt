/*
 * Builds one line of the chats' summary notification that NotifyMessageLambda3 posts, from the
 * unread messages MyStorageManager holds for a thread.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

object NorteNixNotificationsInboxHelper
{
    /**
     * The thread's line in the chats' summary: its title in bold, then its newest unread message
     * (a group's with the sender's name).
     */
    fun getNotificationSummeryLine(thread: Thread): Spanned {
        val unread = MyStorageManager.shared().getUnreadMessages(thread.id)
        val last = unread.lastOrNull()
        // Every type other than Private1to1 is treated as a group.
        val group = thread.type != ThreadType.Private1to1
        val title = if (group) thread.name.orEmpty() else ChatHelper.getUserDisplayName(last?.sender)
        // With no unread message, the text is empty.
        val text = last?.let { PushMessageHelper.getNotificationText(it) }.orEmpty()
        val line = SpannableStringBuilder(title)
        // The bold span covers only the title; EXCLUSIVE_EXCLUSIVE keeps text appended later from
        // turning bold.
        line.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        line.append("  ")
        if (group && last != null) line.append(ChatHelper.getUserDisplayName(last.sender)).append(": ")
        return line.append(text)
    }
}
