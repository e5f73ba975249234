/*
 * Watches the worker list tagged "restore_worker" and, once its first entry reports a finished
 * state, reloads the conversations and then processes pending messages through MessageDispatcher.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.common.reObserve

fun ConversationsFragment.setupRestoreListener() {
    viewModel.getWorkerLiveDataByTag("restore_worker").reObserve(this) {mList ->
        if (!mList.isNullOrEmpty()) {
            if (mList[0].state.isFinished) {
                loadConversations()
                MessageDispatcher.processMessages()
            }
        }
    }
}
