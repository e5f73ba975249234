/*
 * Supplies the push-to-talk screen's data on top of ConversationsViewModel: a paged list of
 * private threads, the pinned users and threads, and sending a voice note. MyStorageManager stores
 * pinned items as bare user or thread ids. getPinnedItems turns them back into UIVoice rows by
 * loading each id from the local DAO session, and pin writes them the other way. The storage and
 * sending work runs inside runAsync, so these calls return what runAsync builds rather than a
 * plain value.
 */
package com.nortenix.app.kotlin.chat.voice.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.PinnedItem
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.voice.groupie.ConversationItem
import com.nortenix.app.kotlin.chat.voice.model.UIVoice
import com.nortenix.app.kotlin.chat.voice.repository.ThreadDataSourceFactory
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.model.Result

/**
 * The push-to-talk screen's data: the conversations (paged, newest first) and the pinned
 * contacts and conversations.
 */
class VoiceViewModel(
    conversationsRepository: ConversationsRepository,
    eventsRepository: EventsRepository,
    private val messagesRepository: ChatMessagesRepository,
    contactsRepository: ContactsRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    userInfoApiRepository: UserInfoApiRepository,
    searchUsersUseCase: SearchUsersUseCase
) : ConversationsViewModel(
    conversationsRepository, eventsRepository, messagesRepository, contactsRepository,
    paymentProfileApiRepository, userInfoApiRepository, searchUsersUseCase
) {

    /**
     * Built on first read, so the paging source exists only once the screen asks for it. Pages of
     * PAGE_SIZE come from ThreadDataSourceFactory, limited to ThreadType.Private.
     */
    val threadsLiveData: LiveData<PagedList<ConversationItem>> by lazy {
        LivePagedListBuilder(ThreadDataSourceFactory(conversationsRepository, ThreadType.Private), PAGE_SIZE).build()
    }

    fun getPinnedItems(): LiveData<Result<List<UIVoice>>> = runAsync {
        // A pinned item becomes a user row when its userId loads from the user table. If userId is
        // null or the user is not found, threadId is tried against the thread table. Items
        // matching neither are dropped by mapNotNull, so the list can be shorter than what is
        // stored.
        MyStorageManager.shared().getPinnedItems().mapNotNull { item ->
            item.userId?.let { id -> DaoCore.daoSession.userDao.load(id)?.let { UIVoice(uiUser = UIUser.convert(it)) } }
                ?: item.threadId?.let { id -> DaoCore.daoSession.threadDao.load(id)?.let { UIVoice(uiConversation = UIConversation.convert(it)) } }
        }
    }

    fun pin(voice: UIVoice) = runAsync {
        // Both ids are kept as given. A UIVoice with a user and a conversation stores both, and
        // getPinnedItems reads that item back as the user.
        MyStorageManager.shared().addPinnedItem(PinnedItem().apply {
            userId = voice.uiUser?.id
            threadId = voice.uiConversation?.id
        })
    }

    /**
     * Sends a recorded voice note to a contact (its 1:1 thread is made if missing) or a group.
     */
    fun sendVoiceNote(entityId: String, threadType: Int, audioPath: String) = runAsync {
        // The conversation found or made here gives the type and entity id used on the next line
        // to fetch the local thread.
        val conversation = fetchOrCreateConversationBlocking(entityId, threadType)
        // Either !! throws if the conversation has no entity id or its thread is not in local
        // storage, which ends the block before any audio is sent.
        val thread = messagesRepository.getThreadByTypeAndIdFromLocalStorage(conversation.type, conversation.entityID!!)!!
        messagesRepository.sendPttAudioMessage(audioPath, thread)
        // The conversation is the block's value, so the caller gets it back through runAsync.
        conversation
    }

    companion object {
        /**
         * Items per page for threadsLiveData.
         */
        const val PAGE_SIZE = 20
    }
}
