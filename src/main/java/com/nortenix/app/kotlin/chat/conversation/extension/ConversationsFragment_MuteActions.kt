/*
 * Extension functions on ConversationsFragment that mute or unmute the selected conversation list
 * items. Both actions first resolve the items to groups through getConversationsFromItems, then
 * call viewModel.muteAction with action code 1 (mute, with the dialog's Mutable) or 2 (unmute, no
 * Mutable). A successful result updates each item's muted indicator and clears the adapter
 * selection.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.dialog.ConversationMuteDialog
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import timber.log.Timber

/**
 * Opens the mute dialog. A positive close passes the chosen Mutable to muteConversations for these
 * same items, and a negative close only logs.
 */
fun ConversationsFragment.showMuteDialog(conversations: List<ConversationItem>) {
    ConversationMuteDialog(context!!).show(object : BaseDialog.DialogCloseListener<Mutable> {
        override fun onPositiveAction(value: Mutable?) {
            muteConversations(conversations, value!!)
            Timber.tag(ConversationsFragment.TAG).d("Mutable: %s", value.toString())
        }

        override fun onNegativeAction(value: Mutable?) {
            Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
        }
    })
}

fun ConversationsFragment.muteConversations(conversations: List<ConversationItem>, mutable: Mutable) {
    getConversationsFromItems(conversations).observeOnce(this, Observer { groups ->
        // 1 = mute action
        viewModel.muteAction(groups, mutable, 1).reObserve(this, Observer { result ->
            if (result != null && result.success) {
                // Indicators change only when the result is non-null and successful, so a failed
                // call leaves both the list and its selection as they were.
                conversations.forEach {
                    it.showMutedIndicator()
                }
                conversationAdapter.clearSelection()
            }
        })
    })
}

fun ConversationsFragment.unMuteConversations(conversations: List<ConversationItem>) {
    getConversationsFromItems(conversations).observeOnce(this, Observer { groups ->
        // 2 = unmute action
        viewModel.muteAction(groups, null, 2).reObserve(this, Observer { result ->
            if (result != null && result.success) {
                conversations.forEach {
                    it.hideMutedIndicator()
                }
                conversationAdapter.clearSelection()
            }
        })
    })
}
