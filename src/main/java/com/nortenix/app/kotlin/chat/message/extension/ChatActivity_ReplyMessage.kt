/*
 * Scrolls the chat list to a replied-to message and briefly highlights it. scrollToMessage finds
 * the message off the main thread and stores its list position in replyMessageIndex. It then calls
 * scrollToRepliedMessageIfNeeded on the main thread, which calls loadAround if the adapter holds
 * too few items, or else highlights, scrolls, waits and resets the index to -1.
 */
package com.nortenix.app.kotlin.chat.message.extension

import androidx.lifecycle.lifecycleScope
import com.nortenix.app.kotlin.chat.message.ChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun ChatActivity.scrollToMessage(messageEntityID: String) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            // A null result ends the work silently, with no scroll.
            val message = chatMessagesRepository.getMessageByEntityId(messageEntityID)
            if (message != null) {
                val index: Int = chatMessagesViewModel.searchMessageIndex(
                    message.id.toLong(),
                    message.thread!!
                )
                // The index stays pending through loadAround, because it is cleared only after the
                // highlight.
                replyMessageIndex = index
                withContext(Dispatchers.Main) {
                    scrollToRepliedMessageIfNeeded()
                }
            }
        }
    }
}

fun ChatActivity.scrollToRepliedMessageIfNeeded() {
    val result = runCatching {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Only non-negative indexes act; -1 means nothing is pending.
                if (replyMessageIndex >= 0) {
                    val itemCount = mAdapter?.getItemCount()!!
                    // For example, with 20 items and index 25, loadAround runs and the index stays
                    // 25.
                    if (itemCount <= replyMessageIndex) {
                        loadAround()
                    } else {
                        highLightItem(replyMessageIndex, true)
                        scrollToIndex(replyMessageIndex)

                        // Keep the highlight visible briefly before clearing it
                        withContext(Dispatchers.IO) {
                            delay(500)
                        }
                        highLightItem(replyMessageIndex, false)
                        replyMessageIndex = -1
                    }
                }
            }
        }
    }
    // Logs a failure thrown while starting the coroutine; on success it logs null.
    Timber.tag(ChatActivity.TAG).d(result.exceptionOrNull())
}
