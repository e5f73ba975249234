/*
 * Retrofit interface for the bot backend. Every endpoint is a POST under bot-api/ with a JSON
 * Content-Type, and each method returns a Call that the caller must execute or enqueue. Most
 * answers come wrapped in ApiResponse. The bot profile and interaction endpoints return untyped
 * HashMap payloads, the kind of map BotAPIParser reads, while the webview endpoint returns the raw
 * body.
 */
package com.nortenix.app.kotlin.chat.bot.api

import com.nortenix.app.kotlin.chat.bot.model.api.BillRequest
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageCount
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessageRequest
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionData
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.api.PagedChatBotRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit generates the implementation, so each method is only a path, a header and a body type.
 */
interface ChatBotWebService {
    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - MAPPING
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Headers("Content-Type: application/json")
    @POST("bot-api/process-merchant-user-mapping")
    fun updateMerchantMapping(
        @Body AccountMappingRequestObject: AccountMappingRequest
    ): Call<ApiResponse<LinkedAccountResponse?>?>

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - Pre-session Data
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Deprecated("Server will handle pre-session data itself in BotV2")
    @Headers("Content-Type: application/json")
    @POST("bot-api/post-pre-session-data")
    fun postLinkedAccountDetails(
        @Body LinkedAccountDetailsObject: HashMap<String, String>
    ): Call<ApiResponse<Any>>

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - Bot Details
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-profile")
    fun getBotDetails(
        @Body BotDetailsRequestObject: HashMap<String, String>
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    /**
     * Follow or unfollow takes an open map as body and answers with the same loosely typed map
     * shape as getBotDetails.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/follow-unfollow-bot")
    fun updateBotSubscription(
        @Body SubscriptionRequestObject: HashMap<String, Any>
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - Bot Interaction
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-interaction-data")
    fun getInteraction(
        @Body InteractionRequestObject: InteractionRequest
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    /**
     * Takes the same InteractionRequest as getInteraction but targets the resume-session path, so
     * an interrupted bot session can be picked up again.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/resume-bot-session")
    fun getPendingInteraction(
        @Body InteractionRequestObject: InteractionRequest
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    /**
     * Ends the bot session named by the InteractionRequest; the reply is an untyped map.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/terminate-bot-session")
    fun terminateBotSession(
        @Body InteractionRequestObject: InteractionRequest
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    /**
     * Sends the user's answers for a step as InteractionData; the server's reply comes back as a
     * map rather than a typed model.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/post-bot-interaction-data")
    fun postInteractionData(
        @Body InteractionResponse: InteractionData
    ): Call<ApiResponse<HashMap<String, Any>?>?>

    /**
     * Bypasses the ApiResponse wrapper and returns the raw ResponseBody, which the caller must
     * read and close itself; both the Call and the body are typed nullable.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-webview")
    fun getWebViewData(
        @Body InteractionRequestObject: InteractionRequest
    ): Call<ResponseBody?>?

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - CHAT
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-messages")
    fun getUnreadMessages(@Body UnreadMessagesRequest: PagedChatBotRequest?): Call<ApiResponse<ListingResponse<BotMessage>?>?>

    /**
     * Same paged request type as getUnreadMessages, but the listing holds BotMessageCount entries
     * instead of messages; the body may be null.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-messages-count")
    fun getUnreadMessagesCount(@Body UnreadMessagesCountRequest: PagedChatBotRequest?): Call<ApiResponse<ListingResponse<BotMessageCount>?>?>

    /**
     * Sends no request body and returns a single BotMessageCount rather than a listing.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/unread-merchant-count")
    fun getTotalUnreadCount(): Call<ApiResponse<BotMessageCount?>?>

    /**
     * Posts a BotMessageRequest to the send path and gets back only a Boolean, not message
     * content.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/send-bot-message-data")
    fun getMerchantMessageData(@Body MessageDataRequest: BotMessageRequest?): Call<ApiResponse<Boolean>?>

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - BILLING
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-merchant-bill")
    fun getMerchantBill(@Body BillRequestObject: BillRequest?): Call<ApiResponse<String?>?>

    /**
     * Subscribes to or unsubscribes from a merchant bill with the same BillRequest body as
     * getMerchantBill, answering with a Boolean.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/sub-unsub-bot-merchant-bill")
    fun updateMerchantBillSubscription(@Body BillRequestObject: BillRequest?): Call<ApiResponse<Boolean>?>

    /**
     * Reports the bill subscription state as a nullable Boolean, so callers must handle a missing
     * value as well as true or false.
     */
    @Headers("Content-Type: application/json")
    @POST("bot-api/get-bot-merchant-bill-status")
    fun getMerchantBillSubscriptionStatus(@Body BillRequestObject: BillRequest?): Call<ApiResponse<Boolean?>?>
}
