package com.nortenix.app.kotlin.chat.bot.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository

/**
 * Builds a fresh MerchantMessagesPagedKeyedDataSource for one bot on every create() (paging calls it
 * again after each invalidation) and posts it, so observers can follow its load states.
 */
class MerchantMessagesDataSourceFactory(
    val chatBotRepository: ChatBotRepository,
    val botEntityId: String
) : DataSource.Factory<Long, BotBaseItem>() {

    val mutableLiveData = MutableLiveData<MerchantMessagesPagedKeyedDataSource>()

    override fun create(): DataSource<Long, BotBaseItem> {
        val dataSource = MerchantMessagesPagedKeyedDataSource(chatBotRepository, botEntityId)
        mutableLiveData.postValue(dataSource)
        return dataSource
    }
}
