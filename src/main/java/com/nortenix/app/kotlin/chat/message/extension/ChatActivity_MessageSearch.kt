/*
 * Navigates chat search results for ChatActivity by stepping through the view model's list of
 * searched messages, mapping each one to an adapter position, scrolling there and briefly marking
 * the item as selected. The up and down entry points show a progress dialog, wait
 * chatSearchHighlightDelay, then pass the neighbouring search index to navigateToCurrentMessage.
 * The view model's currentMessageIndex changes only through the callback that runs after a
 * successful lookup. When the position lies beyond the adapter's item count, loadAround is called
 * instead of scrolling. The activity fields highLightedMessageIndex, currentMessage and
 * scrolledBySearch are shared across these calls.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.reObserve

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Milliseconds, used both as the wait before a lookup and as how long a highlight stays on.
 */
val chatSearchHighlightDelay = 300L

/**
 * Indices outside the adapter's range, including -1 for "no highlight", are ignored.
 */
fun ChatActivity.highLightItem(index: Int, bSelect: Boolean) {
    if (mAdapter?.itemCount!! > index && index >= 0) {
        (mAdapter?.getItem(index) as BaseItem).isSelectedBySearch = bSelect
    }
}

fun ChatActivity.navigateDownMessage() {
    showProgressDialog("Searching...")

    scrolledBySearch = true
    // Read before the delay, so the target comes from the index at tap time: with now = 3, search
    // index 2 is looked up, and currentMessageIndex becomes 2 only if that lookup succeeds.
    var now = chatMessagesViewModel.currentMessageIndex
    lifecycleScope.launch {

        withContext(Dispatchers.IO) {
            delay(chatSearchHighlightDelay)
        }
        navigateToCurrentMessage(now - 1) {
            chatMessagesViewModel.currentMessageIndex -= 1
            true
        }
    }
}

/**
 * Clears the previous highlight first, then asks the view model for the adapter position of the
 * chosen search result. An out-of-range messageIndex, a failed lookup or a negative position shows
 * "Not Found" and hides the progress dialog.
 */
fun ChatActivity.navigateToCurrentMessage(messageIndex: Int, call: () -> Boolean) {
    highLightItem(highLightedMessageIndex, false)
    if (messageIndex >= 0 && messageIndex < chatMessagesViewModel.listSearchedMessages.size) {
        currentMessage =
            chatMessagesViewModel.listSearchedMessages[messageIndex]
        chatMessagesViewModel.findMessageIndexLiveData(currentMessage!!)
            .reObserve(this@navigateToCurrentMessage, Observer {
                if (it.success && (it.data ?: -1) >= 0) {
                    val mIndex = it.data ?: -1
                    if (mAdapter?.itemCount!! > mIndex) {
                        // In range: the callback resets highLightedMessageIndex to -1 once the
                        // highlight is removed.
                        highLightedMessageIndex = mIndex
                        scrollToHighLightedMessageIfNeeded(highLightedMessageIndex) {
                            highLightedMessageIndex = -1
                            true
                        }

                    } else {
                        // Kept although not yet loaded, so the target is still known after
                        // loadAround brings in more items.
                        highLightedMessageIndex = mIndex
                        Timber.tag(ChatActivity.TAG)
                            .v(
                                "message not in range of adapter loadAround() adapterItemCount : %s, highLightedMessageIndex : %s",
                                mAdapter?.itemCount,
                                highLightedMessageIndex
                            )
                        loadAround()
                    }
                    // Runs in both branches, so the search index moves on even when the item still
                    // has to be loaded.
                    call.invoke()
                } else {
                    Toast.makeText(this@navigateToCurrentMessage, "Not Found", Toast.LENGTH_SHORT)
                        .show()
                    hideProgressDialog()
                }
            })
    } else {
        Toast.makeText(this@navigateToCurrentMessage, "Not Found", Toast.LENGTH_SHORT).show()
        hideProgressDialog()
    }
}

fun ChatActivity.navigateUpMessage() {
    showProgressDialog("Searching...")

    scrolledBySearch = true
    var now = chatMessagesViewModel.currentMessageIndex
    lifecycleScope.launch {

        withContext(Dispatchers.IO) {
            delay(chatSearchHighlightDelay)
        }
        // Up moves to a higher index in the search list.
        navigateToCurrentMessage(now + 1) {
            chatMessagesViewModel.currentMessageIndex += 1
            true
        }
    }
}

/**
 * Scrolls and highlights on the main thread, waits chatSearchHighlightDelay, then clears the
 * highlight and runs call. The progress dialog is hidden at the end without waiting for that
 * coroutine.
 */
fun ChatActivity.scrollToHighLightedMessageIfNeeded(messageIndex: Int, call: () -> Boolean) {
    Timber.tag(ChatActivity.TAG).v("scrollToHighLightedMessageIfNeeded")
    if (messageIndex >= 0) {
        if (mAdapter?.itemCount!! > messageIndex) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    scrolledBySearch = false
                    scrollToIndexForSearch(messageIndex)
                    highLightItem(messageIndex, true)
                }
                withContext(Dispatchers.IO) {
                    delay(chatSearchHighlightDelay)
                }
                withContext(Dispatchers.Main) {
                    highLightItem(messageIndex, false)
                    call.invoke()
                    Timber.tag(ChatActivity.TAG)
                        .v("firstItemPosition: " + mLayoutManager.findFirstCompletelyVisibleItemPosition())
                    Timber.tag(ChatActivity.TAG).v("highLightedMessageIndex: " + messageIndex)
                    Timber.tag(ChatActivity.TAG)
                        .v("lastVisibleItemPosition: " + mLayoutManager.findLastCompletelyVisibleItemPosition())
                }

            }
        } else {
            Timber.tag(ChatActivity.TAG)
                .v(
                    "message not in range of adapter loadAround() adapterItemCount : %s, highLightedMessageIndex : %s",
                    mAdapter?.itemCount,
                    highLightedMessageIndex
                )
            loadAround()
        }
    }
    hideProgressDialog()
}

fun ChatActivity.scrollToIndex(index: Int) {
    mLayoutManager.scrollToPosition(index)
    // Shows the scroll-to-bottom button when the first fully visible position is above 0. The
    // check reads the current layout, and scrollToPosition takes effect on the next layout pass.
    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
        findViewById<LinearLayout>(R.id.layoutScrollToBottom).visibility = View.VISIBLE
    }
}

fun ChatActivity.scrollToIndexForSearch(index: Int) {
    // The offset is the _180sdp dimension in pixels, so the found message sits that far below the
    // top of the list instead of at its edge.
    mLayoutManager.scrollToPositionWithOffset(index, NorteNixApplication.instance.resources.getDimension(R.dimen._180sdp).toInt())
    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
        findViewById<LinearLayout>(R.id.layoutScrollToBottom).visibility = View.VISIBLE
    }
}
