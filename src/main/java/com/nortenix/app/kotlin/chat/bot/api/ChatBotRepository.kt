package com.nortenix.app.kotlin.chat.bot.api

import co.weldania.core.dao.Merchant
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import com.google.gson.Gson
import com.nortenix.app.dao.NorteNixMerchantMessage
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.InteractionState
import com.nortenix.app.kotlin.chat.bot.model.api.BillRequest
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageCount
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageRequest
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionData
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.api.PagedChatBotRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyXmppThreadHandler
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper.getJidLocalPart
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils
import okhttp3.ResponseBody

/**
 * Every network call here runs Retrofit's synchronous execute() inside networkUtils.safeApiCall,
 * so callers block until the response arrives and must not call from the main thread.
 */
class ChatBotRepository(val networkUtils: NetworkUtils) : ChatMessagesRepository() {

    // Thread management
    fun getBotThread(chatBot: ChatBot): Thread {
        // Check if this thread has already been created
        var thread = StorageManager.shared().fetchThreadWithEntityID(chatBot.entityId!!,
            ChatSDK.currentUser().entityID,
            ThreadType.Private1to1)
        // A new thread is created only when storage has no private one-to-one thread between the
        // current user and this bot, so repeated calls reuse the same thread. The bot's entityId
        // must be non-null or the lookup throws.
        if (thread == null) {
            val bot = ChatHelper.createBotUser(chatBot)
            // blockingGet() waits on the caller's thread until the thread exists. The bot's title
            // must be non-null here, or this throws before anything is created.
            thread = (ChatSDK.thread() as MyXmppThreadHandler).createDirectThread(chatBot.title!!, bot, ThreadType.Private1to1).blockingGet() as Thread
        }
        return thread
    }

    // Interactions
    fun getInteraction(interactionRequest: InteractionRequest, accessToken: AccessToken?): Result<Interaction?> {
        return networkUtils.safeApiCall {
            // The service is built on every call, so each request carries the access token passed
            // in rather than one cached earlier.
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getInteraction(interactionRequest).execute()
            // Success needs both a 2xx status and a non-null body. A 2xx with an empty body goes
            // to parseErrorResult like an HTTP error. The data is cast unchecked to a map, and a
            // null map is passed on to the parser.
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                Result(response.isSuccessful, BotAPIParser.parseInteraction(response.body()?.data as Map<String, Any>?))
            } else {
                parseErrorResult(response)
            }
        }
    }

    /**
     * The server receives only the JID local part of the bot entity id, not the full id. The same
     * applies wherever getJidLocalPart wraps the id below.
     */
    fun getPendingInteraction(botEntityId: String, interactionId: String, accessToken: AccessToken?): Result<Interaction> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getPendingInteraction(
                    InteractionRequest(getJidLocalPart(botEntityId), interactionId)
                ).execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                Result(response.isSuccessful, BotAPIParser.parseInteraction(response.body()?.data as Map<String, Any>?))
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun postInteractionData(interactionData: InteractionData, accessToken: AccessToken?): Result<Interaction> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.postInteractionData(interactionData).execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                Result(response.isSuccessful, BotAPIParser.parseInteraction(response.body()?.data as Map<String, Any>?))
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun terminateInteraction(botEntityId: String, interactionId: String, accessToken: AccessToken?): Result<Boolean> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.terminateBotSession(
                    InteractionRequest(getJidLocalPart(botEntityId), interactionId)
                ).execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                // The result is always true once a body is present. The body's content is never
                // read.
                Result(response.isSuccessful, true)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getWebViewData(botEntityId: String, interactionId: String, accessToken: AccessToken?): Result<ResponseBody?> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getWebViewData(InteractionRequest(getJidLocalPart(botEntityId), interactionId))!!
                    .execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                Result(response.isSuccessful, response.body())
            } else {
                parseErrorResult(response)
            }
        }
    }

    // Messages
    fun getMerchantBill(botEntityId: String, paymentRequestId: String?, accessToken: AccessToken?): Result<String?> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getMerchantBill(
                    BillRequest(getJidLocalPart(botEntityId), paymentRequestId = paymentRequestId)
                ).execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                // Only the presence of a body is checked, and the body is discarded. Callers get
                // the constant "Success", never bill data from the response.
                Result(response.isSuccessful, "Success")
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getMerchantBillSubscriptionStatus(botEntityId: String, billId: String, accessToken: AccessToken?): Result<Boolean> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getMerchantBillSubscriptionStatus(
                    BillRequest(getJidLocalPart(botEntityId), billId)
                ).execute()
            // Unlike the interaction calls, this one treats a 2xx response whose data is null as
            // an error. So a successful result always carries non-null data.
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getMerchantMessageData(botEntityId: String, messageId: String, accessToken: AccessToken?): Result<Boolean> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getMerchantMessageData(
                    BotMessageRequest(getJidLocalPart(botEntityId), messageId)
                ).execute()
            // As above, null data on a 2xx response is routed to parseErrorResult, so the non-null
            // assertion on the next line cannot fail on data.
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    /**
     * The alias is optional and defaults to null. The other fields are passed by name because
     * BillRequest is also built here with different field combinations.
     */
    fun updateMerchantBillSubscription(
        botEntityId: String,
        consumerId: String,
        billSubscribed: Boolean,
        accessToken: AccessToken?,
        alias: String? = null
    ): Result<Boolean> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.updateMerchantBillSubscription(
                    BillRequest(
                        getJidLocalPart(botEntityId),
                        consumerId = consumerId,
                        billSubscribed = billSubscribed,
                        alias = alias
                    )
                ).execute()
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    // Account linking
    @Deprecated("Server will handle pre-session data itself in BotV2", ReplaceWith("updateMerchantMapping"))
    fun postLinkedAccountDetails(linkedAccountDetails: HashMap<String, String>, accessToken: AccessToken?): Result<Any?> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.postLinkedAccountDetails(linkedAccountDetails).execute()
            // Null data counts as failure here as well, so a successful Result always holds a
            // non-null value.
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    // Bot Details Api
    fun getBotJSON(botEntityId: String, accessToken: AccessToken?): Result<HashMap<String, Any?>?> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getBotDetails(hashMapOf("botId" to getJidLocalPart(botEntityId))).execute()
            // Returns the raw data map as received. It is kept untyped so it can be handed
            // unchanged to saveLocalBotJSON for storage.
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data as HashMap<String, Any?>?)
            } else {
                parseErrorResult(response)
            }
        }
    }

    // Local Bot Json
    fun getLocalBotData (botEntityId: String): Merchant? {
        return MyStorageManager.shared().getMerchantBot(botEntityId)
    }

    fun saveLocalBotJSON(botEntityId: String, botJSON: Map<String, Any?>) {
        // The map is serialized to a JSON string before storage, so it is saved as text rather
        // than as structured fields.
        MyStorageManager.shared().saveMerchantBotJSON(botEntityId, Gson().toJson(botJSON))
    }

    // Pending Interaction Local State
    fun updateBotPendingInteractionState(botEntityId: String, interactionState: InteractionState?) {
        // The state is passed through as given, including null.
        MyStorageManager.shared().saveMerchantBotPendingInteractionState(botEntityId, interactionState)
    }

    // Bot Subscriptions
    fun updateBotSubscription(botEntityId: String, subscribed: Boolean, accessToken: AccessToken?): Result<Boolean> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.updateBotSubscription(
                    hashMapOf("botId" to getJidLocalPart(botEntityId), "subscribed" to subscribed)
                ).execute()
            // Only the presence of a body decides success. The server's reply is ignored and true
            // is returned.
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                Result(response.isSuccessful, true)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun updateBotSubscriptionStatus(chatBot: ChatBot) {
        MyStorageManager.shared().updateMerchantBotSubscription(chatBot)
    }

    // Notifications
    fun getTotalUnreadCount(accessToken: AccessToken?): Result<BotMessageCount> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getTotalUnreadCount().execute()
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getUnreadMessagesCount(pagedChatBotRequest: PagedChatBotRequest, accessToken: AccessToken?): Result<List<BotMessageCount>> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getUnreadMessagesCount(pagedChatBotRequest).execute()
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                // The condition has already checked data for null, so data!! cannot fail on a
                // successful response. Only recordList is returned, and paging metadata in data is
                // dropped.
                Result(response.isSuccessful, response.body()!!.data!!.recordList)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getUnreadMessages(pagedChatBotRequest: PagedChatBotRequest, accessToken: AccessToken?): Result<List<BotMessage>> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.getUnreadMessages(pagedChatBotRequest).execute()
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                // Same as the unread counts: data was checked above, and only recordList is kept.
                Result(response.isSuccessful, response.body()!!.data!!.recordList)
            } else {
                parseErrorResult(response)
            }
        }
    }

    // Bot APIs
    fun loadInteractionHistory(timeAfter: Long?, timeBefore: Long?, threadId: Long): List<Message> {
        // A null result from storage becomes an empty list, so callers always receive a non-null
        // list.
        return MyStorageManager.shared().loadBotMessages(timeAfter, timeBefore, threadId)?: arrayListOf()
    }

    // Message Store Management
    fun getMessageHistory(botEntityId: String, lastMessageDate: Long?, pageSize: Int?): List<NorteNixMerchantMessage> {
        // lastMessageDate and pageSize are forwarded as-is, including null, and paging is left to
        // the storage layer.
        return NorteNixStorageManager.shared().getMerchantMessages(botEntityId, lastMessageDate, pageSize)
    }

    fun saveMessages(messages: List<BotMessage>) {
        NorteNixStorageManager.shared().saveMerchantMessages(messages)
    }

    // Message Clearance Management
    fun deleteMessagesBySessionIds(thread: Thread, sessionIds: List<String>) {
        MyStorageManager.shared().deleteMessagesBySessionIds(thread, sessionIds)
    }

    // Linked Account
    fun updateMerchantMapping(accountMappingRequest: AccountMappingRequest, accessToken: AccessToken?): Result<LinkedAccountResponse?> {
        return networkUtils.safeApiCall {
            val webService = ServiceGenerator.createServiceBotHandler(ChatBotWebService::class.java, accessToken)
            val response =
                webService.updateMerchantMapping(accountMappingRequest).execute()
            // As with the other mapping calls, a 2xx response without data is reported through
            // parseErrorResult rather than as a successful null.
            return@safeApiCall if (response.isSuccessful && response.body()?.data != null) {
                Result(response.isSuccessful, response.body()!!.data)
            } else {
                parseErrorResult(response)
            }
        }
    }
}
