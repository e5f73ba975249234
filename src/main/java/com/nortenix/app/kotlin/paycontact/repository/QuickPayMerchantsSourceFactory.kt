/*
 * Builds merchant data sources for the paging library with one fixed set of search and filter
 * parameters. It publishes each new source through mutableLiveData so that observers can reach
 * that source's loadState.
 */
package com.nortenix.app.kotlin.paycontact.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.common.enums.MerchantFilter

class QuickPayMerchantsSourceFactory(
    repository: MerchantsFetchRepository,
    val searchedText: String?,
    val categoryId: String?,
    val isRetailer: Boolean,
    val isFavorite: Boolean,
    val filterType: MerchantFilter?
) : DataSource.Factory<Int, MerchantItem>() {

    private val repo = repository
    private var dataSource: QuickPayMerchantsPagedKeyedDataSource? = null
    val mutableLiveData: MutableLiveData<QuickPayMerchantsPagedKeyedDataSource> = MutableLiveData()

    /**
     * Each call makes a fresh source with the same parameters. That source replaces the stored one
     * and is posted to observers asynchronously.
     */
    override fun create(): DataSource<Int, MerchantItem> {
        dataSource = QuickPayMerchantsPagedKeyedDataSource(
            repo,
            searchedText,
            categoryId,
            isRetailer,
            isFavorite,
            filterType
        )
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
