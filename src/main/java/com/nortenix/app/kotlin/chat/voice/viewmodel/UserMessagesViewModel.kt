/*
 * Pages the voice messages of one chat thread on top of the general chat messages view model.
 * setupViewModel runs asynchronously: it stores the unread message, builds a voice-message data
 * source factory from the repository and current thread, wraps it in LiveData of paged lists, and
 * returns the converted conversation. invalidateDataSource invalidates the data source behind the
 * latest paged list, so the LiveData builder creates a fresh one and emits a new list.
 */
package com.nortenix.app.kotlin.chat.voice.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.app.kotlin.chat.voice.repository.VoiceMessagesDataSourceFactory
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils

import timber.log.Timber

class UserMessagesViewModel(
    val repository: ChatMessagesRepository,
    conversationsRepository: ConversationsRepository,
    val eventsRepository: EventsRepository,
    transactionsHistoryRepository: TransactionsHistoryRepository,
    internetUtils: NetworkUtils
): ChatMessagesViewModel(
    repository,
    conversationsRepository,
    eventsRepository,
    transactionsHistoryRepository,
    internetUtils
){
    companion object {
        val TAG: String = UserMessagesViewModel::class.java.simpleName
    }

    /**
     * Assigned only inside setupViewModel's async block, so reading it earlier throws.
     */
    private lateinit var voiceMessagesFactory: VoiceMessagesDataSourceFactory

    /**
     * Stays null until setupViewModel's async block has run, so observers must attach after that.
     */
    var voiceMessagesLiveData: LiveData<PagedList<VoiceBaseItem>>? = null

    val threadChangeLiveData: LiveData<UIConversation>
        get() = eventsRepository.getThreadChangeLiveData()

    override fun setupViewModel(
        threadType: Int,
        threadId: String,
        unreadMessage: Message?,
        globalSearchMessageEntityId: String?,
        initialOffsetMessage: Message?
    ): LiveData<Result<UIConversation>> {

        Timber.tag(TAG).v("setupViewModel()")
        return runAsync {

            this.unreadMessage = unreadMessage

            // Needs thread to be set before setup; if it is null, the !! throws here and nothing
            // is built.
            voiceMessagesFactory = VoiceMessagesDataSourceFactory(
                repository,
                thread!!,
                null
            )

            // Create a PagedList LiveData
            voiceMessagesLiveData = LivePagedListBuilder(
                voiceMessagesFactory,
                pagedListConfig
            ).build()

            UIConversation.convert(thread!!)
        }
    }

    override fun invalidateDataSource(sourceInfo: String){
        Timber.tag(ChatActivity.TAG).v("invalidateDataSource(): %s", sourceInfo)

        // Does nothing if the LiveData is not built yet or has not emitted a list yet.
        voiceMessagesLiveData?.value?.dataSource?.invalidate()

    }
}
