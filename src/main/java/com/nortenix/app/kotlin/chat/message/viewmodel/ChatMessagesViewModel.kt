/*
 * Drives a chat screen for one thread, which is kept in `thread`. `getThreadByTypeAndId` loads
 * that thread and must run before `setupViewModel`, `replaceSubscription` and most queries,
 * because they read `thread!!`. Messages reach the UI as a paged list built from a
 * `MessagesDataSourceFactory`. Each setup or replacement builds a new factory and new LiveData, so
 * observers must re-attach to the new instances. In-thread search keeps its matches in
 * `listSearchedMessages`, with `currentMessageIndex` as the cursor. Sends, deletes and events are
 * forwarded to the repositories, and delete or clear actions refresh `thread` afterwards.
 */
package com.nortenix.app.kotlin.chat.message.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.handlers.TypingIndicatorHandler
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK

import com.google.android.gms.maps.model.LatLng
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.unread.UnreadItem
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.repository.MessagesDataSourceFactory
import com.nortenix.app.kotlin.chat.message.repository.RecentMessagesDataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.viewmodel.BaseViewModel

import co.weldania.core.types.MessageType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import timber.log.Timber

open class ChatMessagesViewModel constructor(
    private val repository: ChatMessagesRepository,
    private val conversationsRepository: ConversationsRepository,
    private val eventsRepository: EventsRepository,
    private val transactionsHistoryRepository: TransactionsHistoryRepository,
    private val internetUtils: NetworkUtils
) : BaseViewModel() {

    private val TAG = ChatMessagesViewModel::class.java.simpleName

    /**
     * Placeholders are on, and pages and the first load are 30 items each. A new page is requested
     * once the user scrolls within 10 items of the loaded edge. The property is open so a subclass
     * can supply another config.
     */
    internal open val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPrefetchDistance(PREFETCH_DISTANCE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .setPageSize(PAGE_SIZE)
        .build()

    /**
     * Set by `getThreadByTypeAndId` and replaced after delete or clear actions. Methods that use
     * `thread!!` throw a NullPointerException if they are called before it is set.
     */
    var thread: Thread? = null
    /**
     * Rebuilt by `setupViewModel` and both `replaceSubscription` overloads. An observer still
     * attached to the previous instance gets no further pages.
     */
    var messagesLiveData: LiveData<PagedList<BaseItem>>? = null

    // GlobalSearch messages
    var globalSearchedMessageIndexLiveData: LiveData<Long>? = null

    /**
     * Reading this before `setupViewModel` or `replaceSubscription` has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MessagesDataSourceFactory

    /**
     * Stored by `setupViewModel` and reused by the search overload of `replaceSubscription`;
     * `searchMessageIndex` uses it to shift positions.
     */
    var unreadMessage: Message? = null

    var searchText: String? = null


    /**
     * Matches of the current in-thread search; the cursor below uses -1 to mean no match is
     * selected yet.
     */
    var listSearchedMessages: MutableList<Message> = mutableListOf()
    var currentMessageIndex = -1


    companion object {
        const val PAGE_SIZE = 30
        const val PREFETCH_DISTANCE = 10
    }

    /**
     * Builds the first factory with no search text and with marking as read turned off. It then
     * builds the paged LiveData and the global-search index LiveData, and returns the current
     * thread as a `UIConversation`. `threadType` and `threadId` are not read here, so `thread`
     * must already be set.
     */
    open fun setupViewModel(
        threadType: Int,
        threadId: String,
        unreadMessage: Message?,
        globalSearchMessageEntityId: String?,
        initialOffsetMessage: Message? = null
    ) = runAsync {

        this.unreadMessage = unreadMessage

        factory = MessagesDataSourceFactory(
            repository,
            thread!!,
            searchText = null,
            shouldMarkMessagesAsRead = false,
            intentGSMessageEntityId = globalSearchMessageEntityId,
            initialOffsetMessage = initialOffsetMessage,
            unreadMessageObj = unreadMessage
        )

        messagesLiveData =
            LivePagedListBuilder<Message, BaseItem>(factory, pagedListConfig)
                .build()

        // Each time `factory.mutableLiveData` emits a value, observers are moved to that value's
        // `globalSearchedMessageIndexLiveData`. The index therefore follows data sources created
        // after an invalidation.
        globalSearchedMessageIndexLiveData =
            androidx.lifecycle.Transformations.switchMap(factory.mutableLiveData) { it.globalSearchedMessageIndexLiveData }

        UIConversation.convert(thread!!)
    }

    /**
     * Invalidating the data source of the current list makes the paged LiveData ask the factory
     * for a new source and emit a fresh list. If no list has loaded yet, the null-safe chain does
     * nothing. `sourceInfo` is only logged.
     */
    open fun invalidateDataSource(sourceInfo: String = "") {
        Timber.tag(ChatActivity.TAG).v("invalidateDataSource(): %s", sourceInfo)
        messagesLiveData?.value?.dataSource?.invalidate()
    }

    /**
     * Keeps the stored `searchText` and lets the caller choose whether loaded messages are marked
     * read. Observers of `lifecycleOwner` are detached from the old LiveData first, so the old
     * list stops updating the screen. The caller must then observe `messagesLiveData` and
     * `globalSearchedMessageIndexLiveData` again. The `unreadMessage` argument is passed to the
     * factory without being stored.
     */
    fun replaceSubscription(
        lifecycleOwner: LifecycleOwner,
        unreadMessage: Message?,
        initialOffsetMessage: Message?,
        shouldMarkRead: Boolean = false,
        globalSearchMessageEntityId: String? = null
    ) {

        messagesLiveData?.removeObservers(lifecycleOwner)

        factory = MessagesDataSourceFactory(
            repository,
            thread!!,
            searchText,
            shouldMarkMessagesAsRead = shouldMarkRead,
            intentGSMessageEntityId = globalSearchMessageEntityId,
            initialOffsetMessage = initialOffsetMessage,
            unreadMessageObj = unreadMessage
        )


        globalSearchedMessageIndexLiveData =
            androidx.lifecycle.Transformations.switchMap(factory.mutableLiveData) { it.globalSearchedMessageIndexLiveData }

        messagesLiveData = LivePagedListBuilder<Message, BaseItem>(factory, pagedListConfig)
            .build()
    }

    /**
     * Stores the search text, resets the cursor and rebuilds the list filtered by that text, with
     * marking as read turned on. It then loads the full match list through `searchMessages`.
     */
    fun replaceSubscription(
        lifecycleOwner: LifecycleOwner,
        searchText: String,
        initialOffsetMessage: Message?
    ) {

        this.searchText = searchText
        currentMessageIndex = -1

        messagesLiveData?.removeObservers(lifecycleOwner)

        factory = MessagesDataSourceFactory(
            repository,
            thread!!,
            searchText = searchText,
            shouldMarkMessagesAsRead = true,
            intentGSMessageEntityId = null,
            initialOffsetMessage = initialOffsetMessage,
            unreadMessageObj = unreadMessage
        )


        globalSearchedMessageIndexLiveData =
            androidx.lifecycle.Transformations.switchMap(factory.mutableLiveData) { it.globalSearchedMessageIndexLiveData }

        messagesLiveData = LivePagedListBuilder<Message, BaseItem>(factory, pagedListConfig)
            .build()

        searchMessages(searchText)
    }


    /**
     * Loads every message in the thread matching `searchText` from local storage. The cursor is
     * reset again once the results arrive, because it may have moved since the reset in the
     * caller.
     */
    private fun searchMessages(searchText: String) {
        runAsync {
            listSearchedMessages =
                MyStorageManager.shared().searchAllMessages(searchText, thread!!).toMutableList()

            currentMessageIndex = -1
        }
    }


    /**
     * Wraps a caller-supplied list in a `PagedList` that starts at key 0. Both executors ignore
     * the Runnable they receive, so any later page load or notification scheduled on them never
     * runs.
     */
    fun getRecentMessages(recentMessages: List<Message>?) = runAsync {

        val dataSource = RecentMessagesDataSource(recentMessages)

        PagedList.Builder(dataSource, pagedListConfig)
            .setInitialKey(0)
            .setNotifyExecutor { /* Do nothing! */ }
            .setFetchExecutor { /* Do nothing! */ }
            .build()
    }


    /**
     * The network check runs when this method is called, not when the work runs. When connected,
     * it blocks until the repository's stream completes and keeps the last emitted thread. When
     * offline, it reads the thread from local storage. Either branch overwrites `thread`, and the
     * cast to `Thread` throws if the emitted value is of another type.
     */
    fun getThreadByTypeAndId(threadType: Int, threadId: String): LiveData<Result<UIConversation>> {
        Timber.tag(TAG).v("getThreadByTypeAndId()")
        val runnable: (() -> UIConversation)
        if (internetUtils.isNetworkAvailable()) {
            runnable = {
                Timber.tag(TAG).v("Internet connectivity check: Connected")
                thread =
                    repository.getThreadByTypeAndId(threadType, threadId).blockingLast() as Thread
                UIConversation.convert(thread!!)
            }
        } else {
            runnable = {
                Timber.tag(TAG).v("Internet connectivity check: Not Connected")
                thread =
                    repository.getThreadByTypeAndIdFromLocalStorage(threadType, threadId)
                UIConversation.convert(thread!!)
            }
        }
        return runAsync { runnable() }
    }

    /**
     * Returns null while no thread is loaded.
     */
    fun getTypingIndicatorLiveData() = thread?.let {
        eventsRepository.getTypingIndicatorLiveData(it)
    }

    /**
     * Only a `Private1to1` thread gets presence updates, and only for the first other user found.
     * The `== true` comparison turns a null thread or type into false. For a group thread, for
     * example, the caller gets a MutableLiveData that never emits.
     */
    fun getUsersPresenceUpdateLiveData(): LiveData<User> =
        if(thread?.type?.let { it == ThreadType.Private1to1 } == true) eventsRepository.getUsersPresenceUpdateLiveData(
            ChatHelper.getOtherChatUsers(
                thread?.users
            ).firstOrNull()?.entityID
        )
        else MutableLiveData()


    fun getUnreadMessageCountLiveData() = runAsync { repository.getUnreadMessagesCount(thread!!) }

    /**
     * The first unread message is marked read and saved before its position is looked up, and the
     * result is the pair (position, message). The result is null when there is no unread message.
     */
    fun getFirstUnreadMessageLiveData() = runAsync {
        repository.getFirstUnReadMessage(thread!!)?.let {
            it.isRead = true
            it.update()
            val position = repository.searchMessageIndex(it.id.toLong(), thread!!)
            Pair(position, it)
        }
    }

    fun findMessageIndexLiveData(message: Message) =
        runAsync { repository.searchMessageIndex(message.id.toLong(), this.thread!!) }

    /**
     * Looks for an existing item of type Unread with the unread message's entity id. When it is
     * found, its count is set to the number of messages stored after the unread message's date,
     * and that item is returned.
     */
    fun findUnreadItem(listItems: List<BaseItem>, unreadMessage: Message) =
        runAsync {
            listItems.forEach {

                if (it.message.entityId.equals(unreadMessage.entityID) && it.message.messageType == MessageType.Unread) {
                    it.message.unreadMessageCount =
                        MyStorageManager.shared().getMessagesAfter(thread!!.id.toLong(), unreadMessage.date).size
                    return@runAsync it

                }
            }

            // No matching item was found, so a new `UnreadItem` is returned; its unread count is
            // not filled in on this path.
            return@runAsync UnreadItem(UIBaseMessage(unreadMessage))

        }

    /**
     * Null when no thread is loaded.
     */
    fun getLastReceivedMessageTime(): Date? = this.thread?.let { repository.getLastReceivedMessageTime(it.id.toLong()) }


    fun disposeEvents() {
        eventsRepository.destroy()
    }

    fun getOtherThreadMessageReceiveLiveData() = eventsRepository.getMessageReciveLiveData()

    /**
     * Throws if `thread` or its `entityID` is null.
     */
    fun getMessageReceiveLiveData() = eventsRepository.getMessageReceiveLivedata(this.thread?.entityID!!)


    fun getUserMetaUpdatedLiveData() = eventsRepository.getUserMetaUpdateLiveData()

    fun getThreadChangeLiveDataWithEntityID(threadEntityID: String) =
        eventsRepository.getThreadChangeLiveDataWithEntityID(threadEntityID)

    fun getThreadUpdateLiveData() = eventsRepository.getThreadUpdatedLiveData(thread!!)

    fun getTransferProgressUpdatedLiveData() =
        this.thread?.let { eventsRepository.getTransferProgressUpdatedLiveData(it.entityID) }

    fun getThreadLastMessageUpdatedLiveData() = eventsRepository.getThreadLastMessageUpdatedLiveData()

    fun getLastSeenLiveData() = this.thread?.let { eventsRepository.getLastSeenLiveData(it) }

    /**
     * This and the send methods below, except `sendPttAudioMessage`, return null without sending
     * when no thread is loaded.
     */
    fun sendTextMessage(text: String, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendTextMessage(text, replyToMsgEntId, it) }

    fun sendStickerMessage(text: String, replyToMsgEntId: String?, categoryId: Long) =
        this.thread?.let { repository.sendStickerMessage(text, replyToMsgEntId, it, categoryId) }

    fun sendFileMessage(filePath: String, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendFileMessage(filePath, replyToMsgEntId, it) }

    fun sendPictureMessage(
        imagePath: String,
        caption: String?,
        replyToMsgEntId: String?,
        isCompressedImage: Boolean
    ) = this.thread?.let {
        repository.sendPictureMessage(
            imagePath,
            caption,
            replyToMsgEntId,
            it,
            isCompressedImage
        )
    }

    fun sendLocationMessage(latLng: LatLng, address: String, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendLocationMessage(latLng, address, replyToMsgEntId, it) }

    fun sendVideoMessage(videoPath: String, caption: String?, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendVideoMessage(videoPath, caption, replyToMsgEntId, it) }

    fun sendLinkMessage(text: String, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendLinkMessage(text, replyToMsgEntId, it) }

    fun sendAudioMessage(audioPath: String, seconds: Long, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendAudioMessage(audioPath, seconds, replyToMsgEntId, it) }

    fun sendContactMessage(json: String, replyToMsgEntId: String?) =
        this.thread?.let { repository.sendContactMessage(json, replyToMsgEntId, it) }

    /**
     * Runs on the calling thread rather than through `runAsync`, and converts the target thread
     * returned by the repository.
     */
    fun forwardMessage(messages: List<Message>, threadEntityID: String, threadType: Int): UIConversation =
        UIConversation.convert(
            repository.forwardMessage(
                messages,
                threadEntityID,
                threadType
            )
        )

    /**
     * Unlike the other send methods, this throws when no thread is loaded.
     */
    fun sendPttAudioMessage(audioPath: String) =
        repository.sendPttAudioMessage(audioPath, thread!!)

    fun sendDeleteMessage(messages: List<UIBaseMessage>) =
        this.thread?.let { repository.sendDeleteMessage(messages, it) }

    /**
     * Does not use `this.thread`. It sends into the private 1-to-1 thread between the current user
     * and `userEntityID`, creating that thread and blocking until it exists if storage has none.
     */
    fun sendMoneyMessage(userEntityID: String, transactionId: String, messageText: String) =
        runAsync {

            val thread =
                MyStorageManager.shared()
                    .fetchThreadWithEntityID(
                        userEntityID,
                        ChatHelper.getCurrentUser()?.entityID,
                        ThreadType.Private1to1
                    ) ?: run {
                    conversationsRepository.createThread(userEntityID).blockingGet()
                }

            return@runAsync repository.sendMoneyMessage(
                transactionId, messageText, thread
            )
        }

    /**
     * Same thread lookup-or-create as `sendMoneyMessage`, but for the gift envelope's opponent
     * user.
     */
    fun sendGiftEnvelopeMessage(giftEnvelopeID: String, opponentUserEntityID: String) =
        runAsync {

            val thread =
                MyStorageManager.shared()
                    .fetchThreadWithEntityID(
                        opponentUserEntityID,
                        ChatHelper.getCurrentUser()?.entityID,
                        ThreadType.Private1to1
                    ) ?: run {
                    conversationsRepository.createThread(opponentUserEntityID).blockingGet()
                }

            repository.sendGiftMessage(
                giftEnvelopeID, thread
            )
        }

    fun sendChipInMessage(chipInId: String, listContributors: List<String>) =
        runAsync {
            repository.sendChipInMessage(chipInId, listContributors)
        }

    /**
     * Yields true once the repository call has returned.
     */
    fun sendBillSplitMessage(billSplitId: String, listParticipants: List<BillSplitParticipantDetailVo>) =
        runAsync {
            repository.sendBillSplitMessage(billSplitId, listParticipants)

            true
        }


    /**
     * Each message is marked deleted through the repository. For a private group thread, the epoch
     * milliseconds of `MyTrueTimeRx.now()` are then saved as the thread meta value
     * `threadPullAfter`. Finally `thread` is reloaded with its updated last message, so later
     * calls and the returned conversation reflect the deletion.
     */
    fun markMessagesAsDeleted(messages: List<Message>) = runAsync {
        for (msg in messages) {

            repository.markMessageAsDeleted(msg)
        }

        if (this.thread?.type?.toInt() == ThreadType.PrivateGroup) {

            this.thread?.setMetaValue(
                "threadPullAfter",
                MyTrueTimeRx.now().time.toString()
            )
            this.thread?.update()
        }

        this.thread = repository.getThreadWithUpdatedLastMessage(this.thread!!)
        UIConversation.convert(thread!!)
    }

    /**
     * Reloads `thread` after clearing, so the returned conversation shows the new last message.
     */
    fun clearChatHistory() = runAsync {
        repository.clearChatHistory(this.thread!!)
        this.thread = repository.getThreadWithUpdatedLastMessage(this.thread!!)
        UIConversation.convert(thread!!)
    }

    /**
     * Deletes the message entities directly instead of going through the repository, then applies
     * the same group stamp and thread reload as `markMessagesAsDeleted`.
     */
    fun deleteMessages(messages: List<Message>) = runAsync {
        for (msg in messages) {
            msg.delete()
        }

        if (this.thread?.type?.toInt() == ThreadType.PrivateGroup) {

            this.thread?.setMetaValue(
                "threadPullAfter",
                MyTrueTimeRx.now().time.toString()
            )
            this.thread?.update()
        }

        this.thread = repository.getThreadWithUpdatedLastMessage(this.thread!!)
        UIConversation.convert(thread!!)
    }


    //    Typing Indicator
    fun setChatState(state: TypingIndicatorHandler.State) {
        try {
            if (ChatSDK.typingIndicator() != null)
                disposables.add(
                    ChatSDK.typingIndicator().setChatState(state, thread).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(Schedulers.io()).subscribe(
                        {
                        }, {
                            Timber.tag(ChatActivity.TAG).v(it)
                        }
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startTyping() {
        Timber.tag(TAG).v("startTyping()")
        setChatState(TypingIndicatorHandler.State.composing)
    }

    /**
     * `true` sends the inactive state; `false` sends active, meaning typing stopped but the user
     * is still in the chat.
     */
    fun stopTyping(inactive: Boolean) {
        if (inactive) {
            setChatState(TypingIndicatorHandler.State.inactive)
        } else {
            setChatState(TypingIndicatorHandler.State.active)
        }
    }

    /**
     * Both repositories are released before the base class cleanup runs.
     */
    override fun onCleared() {
        Timber.tag(TAG).v("onCleared()")
        repository.destroy()
        eventsRepository.destroy()
        super.onCleared()
    }

    //    Helper
    fun searchMessageIndex(messageId: Long, thread: co.weldania.core.dao.Thread): Int {
        val storageMgr = MyStorageManager.shared()
        var position = storageMgr.getMessagePositionFromBottom(messageId, thread.id.toLong())

        if (unreadMessage != null) {
            val beforeUnreadMsgs =
                storageMgr.getMessagePositionFromBottom(unreadMessage!!.id.toLong(), thread.id.toLong())
            if (position > beforeUnreadMsgs) position++
        }

        return position
    }

}
