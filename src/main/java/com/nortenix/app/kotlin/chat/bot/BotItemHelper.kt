/*
 * Provides one shared helper that reads bot data through an injected ChatBotRepository, passing
 * the user access token from CommonSharedPrefUtils on every call. getBotDetails and
 * getMerchantBillSubscriptionStatus start a GlobalScope coroutine on the IO dispatcher and return
 * a LiveData at once, which is filled later through postValue. getMerchantBill and
 * getMerchantMessageData return the repository's Result on the calling thread. Koin lookups go
 * through the global context, so Koin must be started before the repository is first used.
 */
package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.chat.bot.api.BotAPIParser
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.inject

class BotItemHelper : KoinComponent {
    companion object {
        /**
         * Built eagerly when the companion loads; the repository is injected lazily, so
         * construction itself does not touch Koin.
         */
        private val instance1: BotItemHelper = BotItemHelper()

        val instance: BotItemHelper
            get() = instance1
    }

    /**
     * Resolved on first read through getKoin.
     */
    private val chatBotRepository: ChatBotRepository by inject()
    private val TAG: String = BotItemHelper::class.java.simpleName

    /**
     * Points injection at the global Koin instance rather than a scoped one.
     */
    override fun getKoin(): Koin = GlobalContext.get().koin

    fun getBotDetails(botEntityId: String): LiveData<Result<ChatBot>> {
        // Each call makes a fresh LiveData, so two calls for the same bot fetch twice and share
        // nothing.
        val botDetails = MutableLiveData<Result<ChatBot>>()
        GlobalScope.launch(Dispatchers.IO) {
            val result = chatBotRepository.getBotJSON(botEntityId, CommonSharedPrefUtils.getUserAccessToken())
            @Suppress("UNCHECKED_CAST")
            botDetails.postValue(
                if (result.success && result.data != null) Result(true, BotAPIParser.parseBotDetails(result.data as Map<String, Any>))
                else result.failure()
            )
        }
        return botDetails
    }

    /**
     * Runs on the caller's thread with no coroutine, so the caller picks the thread.
     */
    fun getMerchantBill(botEntityId: String, paymentRequestId: String?): Result<String?> =
        chatBotRepository.getMerchantBill(botEntityId, paymentRequestId, CommonSharedPrefUtils.getUserAccessToken())

    fun getMerchantBillSubscriptionStatus(botEntityId: String, billId: String): LiveData<Result<Boolean>> {
        val status = MutableLiveData<Result<Boolean>>()
        GlobalScope.launch(Dispatchers.IO) {
            status.postValue(chatBotRepository.getMerchantBillSubscriptionStatus(botEntityId, billId, CommonSharedPrefUtils.getUserAccessToken()))
        }
        return status
    }

    fun getMerchantMessageData(botEntityId: String, messageId: String): Result<Boolean> =
        chatBotRepository.getMerchantMessageData(botEntityId, messageId, CommonSharedPrefUtils.getUserAccessToken())
}
