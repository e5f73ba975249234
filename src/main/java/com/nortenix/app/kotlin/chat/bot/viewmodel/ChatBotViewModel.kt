/*
 * Backs a merchant chat bot screen by wrapping repository and use-case calls in runAsync blocks
 * that hand results to the UI as LiveData<Result>, turning failed or empty responses into thrown
 * errors. getBotDetails fills the shared chatBot field, first from the locally cached bot JSON and
 * then from the network. setupViewModel must run before loadBotMessages, clearChatHistory or
 * deleteMessagesBySessionIds, because it sets the thread field they depend on and builds the paged
 * message source. loadBotMessages pages through stored history with a moving session-time cursor
 * and groups messages by session into list items. The two listener methods attach
 * forever-observers to the events repository and post each matching event as a one-shot Event.
 */
package com.nortenix.app.kotlin.chat.bot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread

import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.bot.adapter.MerchantMessagesDataSourceFactory
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.UIBotInteractionMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill.UIBotInteractionStepBill
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.UIBotPictureMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.system.UIBotSystemMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.UIBotVideoMessage
import com.nortenix.app.kotlin.chat.bot.api.BotAPIParser
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.InteractionState
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageCount
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionData
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.api.PagedChatBotRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.FollowingMerchantItem
import com.nortenix.app.kotlin.merchant.repository.FollowingMerchantsSourceFactory
import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import com.nortenix.common.activity.Event
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.NorteNixThrowable
import com.nortenix.common.viewmodel.BaseViewModel

import io.reactivex.disposables.Disposables
import okhttp3.ResponseBody

/**
 * Each instance is meant for one bot thread: setupViewModel refuses to run again once thread is
 * set.
 */
class ChatBotViewModel(
    private val chatBotRepository: ChatBotRepository,
    private var billPDFUrlUseCase: BillPDFUrlUseCase,
    private val eventsRepository: EventsRepository
) : BaseViewModel() {
    /**
     * Set by getBotDetails. loadBotMessages reads its entityId to stamp bill steps, so that id is
     * null there until details have loaded.
     */
    var chatBot: ChatBot? = null
    /**
     * Only stored and returned by the two accessors below; nothing else in this class reads it.
     */
    private var interactionState: InteractionState? = null
    /**
     * Null until setupViewModel's block assigns it. With no thread, clearChatHistory fails on !!,
     * deleteMessagesBySessionIds yields a null value and loadBotMessages throws a
     * NorteNixThrowable.
     */
    private var thread: Thread? = null
    /**
     * History paging cursor: null for the first loadBotMessages call, then the session start time
     * of the last message of the previous batch.
     */
    private var lastSessionStartTime: Long? = null
    /**
     * Lazy, so it is fixed the first time loadBotMessages reads it, and every later page passes
     * the same value to loadInteractionHistory.
     */
    private val loadBeforeTime by lazy { MyTrueTimeRx.now().time }
    /**
     * Assigned only inside setupViewModel's block; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messagesFactory: MerchantMessagesDataSourceFactory
    var messagesLiveData: LiveData<PagedList<BotBaseItem>>? = null
    /**
     * Written with postValue, so any thread may post. Wrapping in Event lets an observer consume
     * each message once.
     */
    private val _newBotMessageEvent = MutableLiveData<Result<Event<Any>>>()
    val newBotMessageEvent: LiveData<Result<Event<Any>>>
        get() = _newBotMessageEvent
    private val _newBotNotificationEvent = MutableLiveData<Result<Event<Any>>>()
    val newBotNotificationEvent: LiveData<Result<Event<Any>>>
        get() = _newBotNotificationEvent
    /**
     * No placeholders; the first load and every page ask for 50 items, and the next page is
     * fetched once the user is within 20 items of the end.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(PREFETCH_DISTANCE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .setPageSize(PAGE_SIZE)
        .build()

    companion object {
        private val TAG = ChatBotViewModel::class.java.simpleName
        const val PAGE_SIZE = 50
        const val PREFETCH_DISTANCE = 20
    }

    fun getInteractionData(): InteractionState? = interactionState

    fun setInteractionState(interactionState: InteractionState?) {
        this.interactionState = interactionState
    }

    /**
     * Each call adds one more forever-observer, so calling it twice posts every incoming message
     * twice. Unread messages are marked read before they are forwarded as converted bot messages.
     */
    fun setupBotMessageListener(botEntityId: String) {
        val liveData = eventsRepository.getMessageReceiveLivedata(botEntityId)
        val observer = Observer<Message> {
            if (!it.isRead) ChatHelper.markMessageRead(it)

            _newBotMessageEvent.postValue(
                Result(
                    true,
                    Event(ChatHelper.convertMessageToBotMessage(it) as Any)
                )
            )
        }
        liveData.observeForever(observer)
        // Observed forever, so the observer is removed when the view model is cleared.
        disposables.add(Disposables.fromAction { liveData.removeObserver(observer) })
    }

    /**
     * Forwards only notification maps that name this bot; the whole map goes out as the event
     * payload.
     */
    fun setupMerchantNotificationListener(botEntityId: String) {
        val liveData = eventsRepository.getNewMerchantNotificationEventLiveData()
        val observer = Observer<Map<String, String>> {
            // The raw id in the map is passed through attachDomain before comparing, so
            // botEntityId must be in that domain-attached form. Maps without the key are dropped.
            if (it.containsKey("DATA_MERCHANT_BOT_ID") && ChatHelper.attachDomain(it["DATA_MERCHANT_BOT_ID"] as String?) == botEntityId) {
                _newBotNotificationEvent.postValue(
                    Result(
                        true,
                        Event(it)
                    )
                )
            }
        }
        liveData.observeForever(observer)
        disposables.add(Disposables.fromAction { liveData.removeObserver(observer) })
    }

    /**
     * The thread is re-read after clearing so the returned conversation reflects the new last
     * message rather than the deleted one.
     */
    fun clearChatHistory(): LiveData<Result<UIConversation>> {
        return runAsync<UIConversation> {
            // Clear chat history
            chatBotRepository.clearChatHistory(thread!!)

            // Update thread
            thread = chatBotRepository.getThreadWithUpdatedLastMessage(thread!!)

            // Return the data
            UIConversation.convert(thread!!)
        }
    }

    /**
     * Unlike clearChatHistory, a missing thread gives a successful result holding null instead of
     * an error.
     */
    fun deleteMessagesBySessionIds(sessionIds: List<String>): LiveData<Result<UIConversation?>> {
        return runAsync<UIConversation?> {
            // Check if thread is null
            if (thread == null) null
            else {
                // Delete the messages of the given sessions
                chatBotRepository.deleteMessagesBySessionIds(thread!!, sessionIds)

                // Return the data
                UIConversation.convert(thread!!)
            }
        }
    }

    /**
     * An unsuccessful response or a null URL becomes a thrown error, so observers never receive an
     * empty string from this path.
     */
    fun getBillPDFUrl(paymentRequestId: String): LiveData<Result<String>> {
        return runAsync {
            val response = billPDFUrlUseCase(paymentRequestId)
            if (!response.success || response.data == null) {
                throw response.toThrowable()
            } else
                response.data!!
        }
    }

    /**
     * localChatBotLiveData is both handed to runAsync and returned, so the early post of the
     * cached bot and the outcome of the block go to the same LiveData. The cached copy is flagged
     * isLocal = true and the network copy isLocal = false. If the network call fails, the cached
     * bot is still returned; an error is thrown only when no bot was loaded at all.
     */
    fun getBotDetails(botEntityId: String): LiveData<Result<ChatBot>> {
        val localChatBotLiveData = MutableLiveData<Result<ChatBot>>()
        runAsync(localChatBotLiveData) {
            // Get the data from local db
            val localBot = chatBotRepository.getLocalBotData(botEntityId)

            // if localBot is not null then parse it
            if (localBot != null) {
                // The cached botData is a JSON string. Gson parses it into a generic Map for the
                // same parser used on the network response, and the !! fails if the parser returns
                // null.
                chatBot = BotAPIParser.parseBotDetails(
                    Gson().fromJson(
                        localBot.botData,
                        Map::class.java
                    ) as Map<String, Any>
                )!!
                // Pending interaction state and the subscription flag come from the local row, not
                // from the JSON.
                chatBot?.pendingInteractionState =
                    InteractionState.convert(localBot.pendingInteractionState)
                chatBot?.subscribed = localBot.subscribed
                chatBot?.isLocal = true
                // Post the data because we have something
                localChatBotLiveData.postValue(Result(true, chatBot!!))
            }

            // Get the data from api
            val response =
                chatBotRepository.getBotJSON(botEntityId, CommonSharedPrefUtils.userAccessToken)

            // The network bot replaces the cached object entirely. It is built only from the
            // response, so the pending state and subscription copied from the local row above are
            // not carried over here.
            if (response.success && response.data != null) {
                chatBot = BotAPIParser.parseBotDetails(response.data!! as Map<String, Any>)!!

                // Save the Bot JSON locally
                chatBotRepository.saveLocalBotJSON(botEntityId, response.data!!)
                // Persists the new bot's subscription status after the JSON is cached.
                chatBotRepository.updateBotSubscriptionStatus(chatBot!!)
                chatBot!!.isLocal = false
            } else if (chatBot == null)
                throw response.toThrowable()

            // Return
            chatBot!!
        }

        return localChatBotLiveData
    }

    /**
     * A new LiveData and data source factory are built on every call, for example each time the
     * search text changes. Pages hold 20 items with placeholders, a prefetch distance of 5, and no
     * size cap. A null searchedText is passed to the factory unchanged.
     */
    fun getFollowingMerchantsLiveData(
        searchedText: String?
    ): LiveData<PagedList<FollowingMerchantItem>> {
        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(5)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setMaxSize(PagedList.Config.MAX_SIZE_UNBOUNDED)
            .setEnablePlaceholders(true)
            .build()
        return LivePagedListBuilder(
            FollowingMerchantsSourceFactory(
                chatBotRepository,
                searchedText
            ),
            pagedListConfig
        )
            .build()
    }

    /**
     * Only the success flag is checked, so a successful response with no data is delivered as a
     * null Interaction.
     */
    fun getInteraction(interactionRequest: InteractionRequest): LiveData<Result<Interaction?>> {
        return runAsync {
            val response = chatBotRepository.getInteraction(
                interactionRequest,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success)
                throw response.toThrowable()

            response.data
        }
    }

    /**
     * The bill payload is discarded; observers only learn true on success, and a null payload
     * counts as failure.
     */
    fun getMerchantBill(
        botEntityId: String,
        paymentRequestId: String?
    ): LiveData<Result<Boolean>> {
        return runAsync {
            val response = chatBotRepository.getMerchantBill(
                botEntityId,
                paymentRequestId,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success || response.data == null)
                throw response.toThrowable()

            true
        }
    }

    fun getMerchantBillSubscriptionStatus(
        botEntityId: String,
        billId: String
    ): LiveData<Result<Boolean>> {
        return runAsync {
            val response = chatBotRepository.getMerchantBillSubscriptionStatus(
                botEntityId,
                billId,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success || response.data == null)
                throw response.toThrowable()

            response.data!!
        }
    }

    /**
     * As in getInteraction, a successful response may carry a null Interaction.
     */
    fun getPendingInteraction(
        botEntityId: String,
        interactionId: String
    ): LiveData<Result<Interaction?>> {
        return runAsync {
            val response = chatBotRepository.getPendingInteraction(
                botEntityId,
                interactionId,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success)
                throw response.toThrowable()

            response.data
        }
    }

    /**
     * The same pattern as the endpoint wrappers below: the stored access token is sent, and a
     * failed response or null data is thrown rather than returned.
     */
    fun getTotalUnreadCount(): LiveData<Result<BotMessageCount>> {
        return runAsync {
            val totalUnreadCount =
                chatBotRepository.getTotalUnreadCount(CommonSharedPrefUtils.userAccessToken)

            if (!totalUnreadCount.success || totalUnreadCount.data == null) {
                throw totalUnreadCount.toThrowable()
            }

            totalUnreadCount.data!!
        }
    }

    fun getUnreadMessages(pagedChatBotRequest: PagedChatBotRequest): LiveData<Result<List<BotMessage>>> {
        return runAsync {
            val unreadMessagesResponse = chatBotRepository.getUnreadMessages(
                pagedChatBotRequest,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!unreadMessagesResponse.success || unreadMessagesResponse.data == null) {
                throw unreadMessagesResponse.toThrowable()
            }

            unreadMessagesResponse.data!!
        }
    }

    fun getUnreadMessagesCount(pagedChatBotRequest: PagedChatBotRequest): LiveData<Result<List<BotMessageCount>>> {
        return runAsync {
            val unreadMessagesCount = chatBotRepository.getUnreadMessagesCount(
                pagedChatBotRequest,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!unreadMessagesCount.success || unreadMessagesCount.data == null) {
                throw unreadMessagesCount.toThrowable()
            }

            unreadMessagesCount.data!!
        }
    }

    fun getWebViewData(botEntityId: String, interactionId: String): LiveData<Result<ResponseBody>> {
        return runAsync {
            val response = chatBotRepository.getWebViewData(
                botEntityId,
                interactionId,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success || response.data == null) {
                throw response.toThrowable()
            }

            response.data!!
        }
    }

    /**
     * Messages are grouped by sessionId in a map. Kotlin's mutableMapOf keeps insertion order, so
     * the list follows each session's first appearance even when its entry is later replaced. For
     * example, sessions s1, s2, s1 give two items, with s1 first. Text, picture, video and system
     * messages overwrite their session's entry, while interaction steps collect into one
     * BotInteractionMessageItem per session.
     */
    fun loadBotMessages(): LiveData<Result<List<BotBaseItem>>> {
        return runAsync {
            // Check if the thread is null return
            if (thread == null) throw NorteNixThrowable(message = "You need to call setupViewModel first")

            // Interaction id to list of UI messages
            val uiMessagesMap = mutableMapOf<String, BotBaseItem>()

            // Load messages
            val messages = chatBotRepository.loadInteractionHistory(
                lastSessionStartTime,
                loadBeforeTime,
                thread!!.id.toLong()
            )

            // Check if we have messages then preprocess them like group interactions
            if (!messages.isNullOrEmpty()) {
                // Loading history marks each unread message as read, in the same way incoming
                // messages are handled.
                for (message in messages) {
                    if (!message.isRead) ChatHelper.markMessageRead(message)

                    val botMessage = ChatHelper.convertMessageToBotMessage(message)

                    val botSessionId = message.sessionId

                    when (botMessage) {
                        is UIBotTextMessage, is UIBotPictureMessage, is UIBotVideoMessage -> {
                            uiMessagesMap[botSessionId] =
                                ChatHelper.convertToBotItem(botMessage as UIBotBaseMessage)
                        }
                        is UIBotSystemMessage -> {
                            uiMessagesMap[botSessionId] =
                                ChatHelper.convertToBotItem(botMessage as UIBotBaseMessage)
                        }
                        is UIBotInteractionStepGeneral -> {
                            if (botMessage is UIBotInteractionStepBill) {
                                // Bill steps need the bot id later, and it is taken from chatBot
                                // as loaded by getBotDetails.
                                botMessage.botEntityId = chatBot?.entityId
                            }

                            // A later step of a session that already has an item is added to that
                            // item's message through addStep with position 0, instead of creating
                            // a second item.
                            if (uiMessagesMap.containsKey(botSessionId)) {
                                (uiMessagesMap[botSessionId] as BotInteractionMessageItem)
                                    .interactionMessage.addStep(0, botMessage)
                            } else {
                                uiMessagesMap[botSessionId] = BotInteractionMessageItem(
                                    interactionId = botMessage.interactionId,
                                    interactionMessage = UIBotInteractionMessage(
                                        mutableListOf<UIBotInteractionStepGeneral>().apply {
                                            add(botMessage)
                                        }
                                    )
                                )
                            }
                        }
                    }
                }

                // The cursor only moves when messages came back. An empty batch leaves it
                // unchanged, so the next call repeats the same query.
                lastSessionStartTime = messages.last().sessionStartDate.time
            }

            // Convert UI interaction messages map to a list and return it
            uiMessagesMap.values.toList()
        }
    }

    /**
     * As in getInteraction, only the success flag is checked, and a null Interaction is passed
     * through.
     */
    fun postInteractionData(interactionData: InteractionData): LiveData<Result<Interaction?>> {
        return runAsync {
            val response = chatBotRepository.postInteractionData(
                interactionData,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success)
                throw response.toThrowable()

            response.data
        }
    }

    /**
     * The factory and paged LiveData are created before the thread is fetched. If getBotThread
     * throws, thread stays null, so a retry is allowed and replaces them. chatBot.entityId must be
     * non-null.
     */
    fun setupViewModel(chatBot: ChatBot): LiveData<Result<Thread>> {
        return runAsync {
            // Check if view model is already initialized
            if (thread != null) throw NorteNixThrowable(message = "View model already initialized")

            // Setup factory
            messagesFactory =
                MerchantMessagesDataSourceFactory(chatBotRepository, chatBot.entityId!!)

            // Setup paging stuff
            messagesLiveData =
                LivePagedListBuilder(
                    messagesFactory,
                    pagedListConfig
                ).build()

            // Get thread
            thread = chatBotRepository.getBotThread(chatBot)

            // Return thread
            thread!!
        }
    }

    /**
     * Returns the response's Boolean; an unsuccessful response or a null value is thrown.
     */
    fun terminateInteraction(
        botEntityId: String,
        interactionId: String
    ): LiveData<Result<Boolean>> {
        return runAsync {
            // Make the request
            val response = chatBotRepository.terminateInteraction(
                botEntityId,
                interactionId,
                CommonSharedPrefUtils.userAccessToken
            )

            // Check if request was fine
            if (!response.success || response.data == null) {
                throw response.toThrowable()
            } else response.data!!
        }
    }

    /**
     * Runs synchronously on the caller's thread, not through runAsync. A null bot or entity id
     * makes it do nothing.
     */
    fun updateBotPendingInteractionState(chatBot: ChatBot?) {
        if (chatBot?.entityId != null)
            chatBotRepository.updateBotPendingInteractionState(
                chatBot.entityId!!,
                chatBot.pendingInteractionState
            )
    }

    /**
     * Changes the subscription on the server only. The locally stored status is updated through
     * updateBotSubscriptionStatus or getBotDetails.
     */
    fun updateBotSubscription(
        botEntityId: String,
        subscribed: Boolean
    ): LiveData<Result<Boolean>> {
        return runAsync {
            // Make the request
            val response = chatBotRepository.updateBotSubscription(
                botEntityId,
                subscribed,
                CommonSharedPrefUtils.userAccessToken
            )

            // Check if request was fine
            if (!response.success || response.data == null) {
                throw response.toThrowable()
            } else response.data!!
        }
    }

    /**
     * Synchronous like updateBotPendingInteractionState, and skipped for a null bot or entity id.
     */
    fun updateBotSubscriptionStatus(chatBot: ChatBot?) {
        if (chatBot?.entityId != null)
            chatBotRepository.updateBotSubscriptionStatus(chatBot)
    }

    /**
     * alias defaults to null and is passed through as given. Null data is thrown, so in practice
     * the nullable Boolean is delivered non-null.
     */
    fun updateMerchantBillSubscription(
        botEntityId: String,
        consumerId: String,
        billSubscribed: Boolean,
        alias: String? = null
    ): LiveData<Result<Boolean?>> {
        return runAsync {
            val response = chatBotRepository.updateMerchantBillSubscription(
                botEntityId,
                consumerId,
                billSubscribed,
                CommonSharedPrefUtils.userAccessToken,
                alias
            )

            if (!response.success || response.data == null)
                throw response.toThrowable()

            response.data
        }
    }

    /**
     * Returns the linked-account response, or throws when the call fails or has no body.
     */
    fun updateMerchantMapping(accountMappingRequest: AccountMappingRequest):
            LiveData<Result<LinkedAccountResponse>> {
        return runAsync {
            val response = chatBotRepository.updateMerchantMapping(
                accountMappingRequest,
                CommonSharedPrefUtils.userAccessToken
            )

            if (!response.success || response.data == null) {
                throw response.toThrowable()
            } else response.data!!
        }
    }
}
