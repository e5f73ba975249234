/*
 * Two ChatActivity extensions bring a message found by global search into view, sharing the
 * activity's globalSearchedMessageIndex, where -1 means nothing is pending. The first looks the
 * message up on the IO dispatcher and stores its list index. The second refreshes that index from
 * the view model's LiveData, then on the main thread either loads more items or highlights and
 * scrolls to the target, clearing both after a second.
 */
package com.nortenix.app.kotlin.chat.message.extension

import androidx.lifecycle.lifecycleScope
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.common.reObserve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun ChatActivity.scrollToGlobalSearchedMessage(messageEntityID: String) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            val message: Message? =
                chatMessagesRepository.getMessageByEntityId(messageEntityID)
            // An unknown entity id leaves the stored index unchanged.
            if (message != null) {
                globalSearchedMessageIndex =
                    chatMessagesViewModel.searchMessageIndex(
                        message.id.toLong(),
                        message.thread!!
                    )
            }
        }
    }
}

fun ChatActivity.scrollToGlobalSearchedMessageIfNeeded() {
    chatMessagesViewModel.globalSearchedMessageIndexLiveData?.reObserve(this) { messageIndex ->
        Timber.tag(ChatActivity.TAG).v("globalMessageIndex : %s", messageIndex)
        // A null index becomes -1, which turns off the scroll below.
        globalSearchedMessageIndex = messageIndex?.toInt() ?: -1
    }

    val result = kotlin.runCatching {
        Timber.tag(ChatActivity.TAG).v("scrollToGlobalSearchedMessageIfNeeded()")
        Timber.tag(ChatActivity.TAG).v("globalSearchedMessageIndex : %s", globalSearchedMessageIndex)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (globalSearchedMessageIndex >= 0) {
                    if (mAdapter!!.itemCount > 0) {
                        // With 30 items loaded, index 50 calls loadAround, while index 10 is
                        // highlighted and scrolled to.
                        if (mAdapter!!.itemCount <= globalSearchedMessageIndex) {
                            loadAround()
                        } else {
                            highLightItem(globalSearchedMessageIndex, true)
                            scrollToIndexForSearch(globalSearchedMessageIndex)
                            // keep the highlight visible for a moment before clearing it
                            withContext(Dispatchers.IO) {
                                delay(1000)
                            }
                            highLightItem(globalSearchedMessageIndex, false)
                            // Resetting the index stops a later call from scrolling to the same
                            // message again.
                            globalSearchedMessageIndex = -1
                        }
                    }
                }
            }
        }
    }
    // Logs the exception caught while launching, or null when none occurred.
    Timber.tag(ChatActivity.TAG).d(result.exceptionOrNull())
}
