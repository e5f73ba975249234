package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.LiveData
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.common.model.Result
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class BotItemHelper : KoinComponent {
    companion object {
        // The external members are implemented in this native library; it must be
        // loaded before the shared instance is created.
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Companion initializers run in source order, so this must stay below the library load
         * above.
         */
        private val instance1: BotItemHelper = BotItemHelper()

        val instance: BotItemHelper
            get() = instance1
    }

    /**
     * Resolved on first read through getKoin, which is native, so the library must be loaded by
     * then.
     */
    private val chatBotRepository: ChatBotRepository by inject()
    private val TAG: String = BotItemHelper::class.java.simpleName

    external override fun getKoin(): Koin

    /**
     * The LiveData results are observed later, while the bill and message-data calls return their
     * Result directly to the caller.
     */
    external fun getBotDetails(botEntityId: String): LiveData<Result<ChatBot>>

    external fun getMerchantBill(botEntityId: String, paymentRequestId: String): Result<com.nortenix.app.kotlin.chat.bot.model.bill.MerchantBillQuery>

    external fun getMerchantBillSubscriptionStatus(botEntityId: String, billId: String): LiveData<Result<Boolean>>

    external fun getMerchantMessageData(botEntityId: String, messageId: String): Result<com.nortenix.app.kotlin.chat.bot.model.message.MessageData>
}
