/*
 * Each time the paging library asks, this creates a new FollowingMerchantsPagedKeyedDataSource
 * with the same repository and search text, and publishes it so observers can reach its state
 * LiveData.
 */
package com.nortenix.app.kotlin.merchant.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.FollowingMerchantItem

class FollowingMerchantsSourceFactory(
    val repository: ChatBotRepository,
    val searchedText: String?
) : DataSource.Factory<Int, FollowingMerchantItem>() {

    private var dataSource: FollowingMerchantsPagedKeyedDataSource? = null
    val mutableLiveData = MutableLiveData<FollowingMerchantsPagedKeyedDataSource>()

    /**
     * The paging library calls create again after a source is invalidated, so each refresh
     * replaces dataSource and posts the new instance.
     */
    override fun create(): DataSource<Int, FollowingMerchantItem> {
        dataSource =
            FollowingMerchantsPagedKeyedDataSource(repository, searchedText)
        mutableLiveData.postValue(dataSource!!)
        return dataSource!!
    }

}
