/*
 * Builds paged merchant data sources for the paging library, each carrying the same search text,
 * category, retailer, favorite, filter and fetch-mode values given to the factory. Each create
 * call makes a fresh MerchantsPagedKeyedDataSource, keeps it in a field and posts it to
 * mutableLiveData so observers can reach the current source.
 */
package com.nortenix.app.kotlin.merchant.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.common.enums.MerchantFilter

class MerchantsSourceFactory
    (repository: MerchantsFetchRepository, val searchedText: String?, val categoryId: String?,
     val isRetailer: Boolean, val isFavorite: Boolean, val filterType: MerchantFilter?, val isNetworkFetched: Boolean) :
    DataSource.Factory<Int, MerchantItem>() {
    private val repo: MerchantsFetchRepository = repository
    private var dataSource: MerchantsPagedKeyedDataSource? = null
    val mutableLiveData = MutableLiveData<MerchantsPagedKeyedDataSource>()

    override fun create(): DataSource<Int, MerchantItem> {
        dataSource = MerchantsPagedKeyedDataSource(repo, searchedText, categoryId,
            isRetailer, isFavorite, filterType, isNetworkFetched)
        // postValue delivers the new source to observers later on the main thread, so they may see
        // it only after create has returned.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
